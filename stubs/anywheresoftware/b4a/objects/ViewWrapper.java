// Stand-in for the B4A runtime's ViewWrapper: holds one view and raises its events as
// "<eventname>_click" and the like on the screen's BA.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> {
	public static int lastId;
	protected T view;

	public T getObject() {
		return view;
	}

	/** Makes the view and hooks its events. */
	public void Initialize(BA ba, String eventName) {
		view = createView(ba.context);
		events(ba, eventName.toLowerCase(BA.cul));
	}

	/** Takes a view that a layout made, as Initialize takes a new one. */
	@SuppressWarnings("unchecked")
	void bind(View v, BA ba, String eventName) {
		view = (T) v;
		events(ba, eventName);
	}

	protected T createView(Context context) {
		throw new UnsupportedOperationException();
	}

	protected void events(final BA ba, final String eventName) {
		if (ba.subExists(eventName + "_click")) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(view, eventName + "_click");
				}
			});
		}
	}

	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
	}

	public void setColor(int color) {
		view.setBackgroundColor(color);
	}

	public void Invalidate() {
		view.invalidate();
	}

	public void RemoveView() {
		((ViewGroup) view.getParent()).removeView(view);
	}

	public int getWidth() {
		return view.getLayoutParams().width;
	}

	public void setWidth(int width) {
		view.getLayoutParams().width = width;
		view.requestLayout();
	}

	public int getHeight() {
		return view.getLayoutParams().height;
	}

	public void setHeight(int height) {
		view.getLayoutParams().height = height;
		view.requestLayout();
	}

	public void setLeft(int left) {
		((AbsoluteLayout.LayoutParams) view.getLayoutParams()).x = left;
		view.requestLayout();
	}
}
