// Stand-in for the B4A runtime's SpinnerWrapper: "<eventname>_itemclick(position, value)" is raised
// when the user picks another item, not when the code selects one.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> adapter;
	private float textSize = 16;
	private int selected;

	@Override
	protected Spinner createView(Context context) {
		Spinner spinner = new Spinner(context);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView t = (TextView) super.getView(position, convertView, parent);
				t.setTextSize(textSize);
				return t;
			}
		};
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		return spinner;
	}

	@Override
	protected void events(final BA ba, final String eventName) {
		view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				if (position == selected)
					return;
				selected = position;
				ba.raiseEvent(view, eventName + "_itemclick", position, adapter.getItem(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void Add(String item) {
		adapter.add(item);
	}

	public void setSelectedIndex(int index) {
		selected = index;
		view.setSelection(index);
	}

	public void setTextSize(float size) {
		textSize = size;
		adapter.notifyDataSetChanged();
	}
}
