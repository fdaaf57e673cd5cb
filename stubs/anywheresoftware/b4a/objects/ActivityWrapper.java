// Stand-in for the B4A runtime's ActivityWrapper: the screen's root view; LoadLayout inflates
// res/layout/<name>.xml into it and binds each view whose android:tag is n to the module's field _n.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.lang.reflect.Field;

@SuppressWarnings("deprecation")
public class ActivityWrapper extends ViewWrapper<BALayout> {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		view = ba.vg;
	}

	public void reinitializeForShell(BA ba, String eventName) {
		// Shell mode is never on in this stand-in.
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		int id = ba.context.getResources().getIdentifier(layoutFile.toLowerCase(BA.cul), "layout",
				ba.context.getPackageName());
		View root = LayoutInflater.from(ba.context).inflate(id, view, false);
		view.addView(root, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		bindTags(root, ba);
	}

	private static void bindTags(View v, BA ba) throws Exception {
		if (v.getTag() instanceof String) {
			String name = ((String) v.getTag()).toLowerCase(BA.cul);
			Field field = ba.activity.getClass().getField("_" + name);
			if (field.get(ba.activity) == null)
				field.set(ba.activity, field.getType().getDeclaredConstructor().newInstance());
			((ViewWrapper<?>) field.get(ba.activity)).bind(v, ba, name);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bindTags(((ViewGroup) v).getChildAt(i), ba);
		}
	}

	public void AddView(View v, int left, int top, int width, int height) {
		view.addView(v, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public void Finish() {
		ba.activity.finish();
	}
}
