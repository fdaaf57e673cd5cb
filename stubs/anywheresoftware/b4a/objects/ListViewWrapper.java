// Stand-in for the B4A runtime's ListViewWrapper: a list whose items take the look of one of three
// template layouts and carry a value that the itemclick events hand on.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position)[4];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Object[] item = items.get(position);
			return ((ItemLayout) item[0]).makeItem(parent.getContext(), (String) item[1], (String) item[2],
					(Bitmap) item[3]);
		}
	};
	private ItemLayout singleLine, twoLines, twoLinesAndBitmap;

	/** One template: its labels and image give each item's look, size and place. */
	public static class ItemLayout {
		public LabelWrapper Label = new LabelWrapper(), SecondLabel;
		public ImageViewWrapper ImageView;
		public Drawable Background;
		private int itemHeight;
		private final AbsoluteLayout panel;

		ItemLayout(Context context, boolean second, boolean image) {
			panel = new AbsoluteLayout(context);
			int left = image ? Common.DipToCurrent(50) : 0;
			int width = ViewGroup.LayoutParams.MATCH_PARENT;
			int labelHeight = second ? Common.DipToCurrent(30) : ViewGroup.LayoutParams.MATCH_PARENT;
			itemHeight = Common.DipToCurrent(second ? 60 : 50);
			Label.view = add(new TextView(context), left, 0, width, labelHeight);
			if (second) {
				SecondLabel = new LabelWrapper();
				SecondLabel.view = add(new TextView(context), left, labelHeight, width, labelHeight);
			}
			if (image) {
				ImageView = new ImageViewWrapper();
				int icon = Common.DipToCurrent(40), margin = Common.DipToCurrent(5);
				ImageView.view = add(new ImageView(context), margin, margin, icon, icon);
			}
		}

		private <V extends View> V add(V v, int left, int top, int width, int height) {
			panel.addView(v, new AbsoluteLayout.LayoutParams(width, height, left, top));
			return v;
		}

		public void setItemHeight(int height) {
			itemHeight = height;
		}

		View makeItem(Context context, String text1, String text2, Bitmap bitmap) {
			AbsoluteLayout item = new AbsoluteLayout(context);
			item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			if (Background != null)
				item.setBackground(Background.getConstantState().newDrawable());
			if (ImageView != null && ImageView.view.getParent() != null) {
				ImageView image = new ImageView(context);
				image.setImageBitmap(bitmap);
				copyPlace(ImageView.view, image, item);
			}
			copyLabel(Label, text1, item);
			if (SecondLabel != null)
				copyLabel(SecondLabel, text2, item);
			return item;
		}

		private static void copyLabel(LabelWrapper template, String text, AbsoluteLayout item) {
			if (template.view.getParent() == null)
				return;
			TextView t = new TextView(item.getContext());
			t.setText(text);
			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.view.getTextSize());
			t.setTextColor(template.view.getTextColors());
			t.setGravity(template.view.getGravity());
			t.setTypeface(template.view.getTypeface());
			t.setVisibility(template.view.getVisibility());
			copyPlace(template.view, t, item);
		}

		private static void copyPlace(View template, View v, AbsoluteLayout item) {
			AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) template.getLayoutParams();
			item.addView(v, new AbsoluteLayout.LayoutParams(p.width, p.height, p.x, p.y));
		}
	}

	@Override
	public void Initialize(BA ba, String eventName) {
		super.Initialize(ba, eventName);
		singleLine = new ItemLayout(ba.context, false, false);
		twoLines = new ItemLayout(ba.context, true, false);
		twoLinesAndBitmap = new ItemLayout(ba.context, true, true);
		view.setAdapter(adapter);
	}

	@Override
	protected ListView createView(Context context) {
		return new ListView(context);
	}

	@Override
	protected void events(final BA ba, final String eventName) {
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				ba.raiseEvent(view, eventName + "_itemclick", position, items.get(position)[4]);
			}
		});
		view.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
				ba.raiseEvent(view, eventName + "_itemlongclick", position, items.get(position)[4]);
				return true;
			}
		});
	}

	public ItemLayout getSingleLineLayout() {
		return singleLine;
	}

	public ItemLayout getTwoLinesLayout() {
		return twoLines;
	}

	public ItemLayout getTwoLinesAndBitmap() {
		return twoLinesAndBitmap;
	}

	private void add(ItemLayout layout, String text1, String text2, Bitmap bitmap, Object value) {
		items.add(new Object[] {layout, text1, text2, bitmap, value});
		adapter.notifyDataSetChanged();
	}

	public void AddSingleLine2(String text, Object value) {
		add(singleLine, text, "", null, value);
	}

	public void AddTwoLines2(String text1, String text2, Object value) {
		add(twoLines, text1, text2, null, value);
	}

	public void AddTwoLinesAndBitmap2(String text1, String text2, Bitmap bitmap, Object value) {
		add(twoLinesAndBitmap, text1, text2, bitmap, value);
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public void SetSelection(int position) {
		view.setSelection(position);
	}

	public void setScrollingBackgroundColor(int color) {
		view.setCacheColorHint(color);
	}
}
