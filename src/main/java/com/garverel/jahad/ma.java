/*
 * Shows a text screen: the asset ma.jpg as the background and a centered black label filled from
 * the asset about.txt; Back opens aval and closes this screen. Start-up follows the same path as
 * the other screens. onCreate posts WaitForLayout, which repeats every 5 ms until the layout has a
 * width. afterFirstLayout then builds the activity BA, runs the process globals via main, raises
 * "globals" so that _bit1 and _label1 exist, and only then raises "activity_create". Only
 * processBA, mostCurrent and the two flags are static; the view wrappers belong to each instance.
 */
package com.garverel.jahad;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class ma extends Activity {
	public static ma mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Stays true until this screen's first activity_create in the process; processBA is created
	 * only while it is true.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;

    public CanvasWrapper.BitmapWrapper _bit1 = null;
    public LabelWrapper _label1 = null;

	public static Class<?> getObject() {
		return ma.class;
	}
    private Boolean onKeySubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.garverel.jahad", "com.garverel.jahad.ma");
			// Registers this class's subs so that raiseEvent2 can reach activity_create, globals
			// and activity_keypress by name.
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
	    // The 5 ms delay gives the layout a chance to be measured before WaitForLayout checks its
	    // width.
	    BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means the first measure has not happened yet, so the same runnable is
			// posted again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garverel.jahad", "com.garverel.jahad.ma");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (ma) Create, isFirst = " + isFirst + " **");
        // Raised last, after both globals steps, because _activity_create calls Initialize on
        // wrappers that _globals made.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
    }
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// Null or true means the sub handled the key; false together with Back closes the
			// screen here.
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		main.initializeProcessGlobals();
	}

public static String _activity_create(boolean _firsttime) throws Exception {
mostCurrent._bit1.Initialize(File.getDirAssets(), "ma.jpg");
mostCurrent._activity.SetBackgroundImage(mostCurrent._bit1.getObject());
mostCurrent._label1.Initialize(mostCurrent.activityBA, "label1");
// The label covers the middle of the screen: 10% in from the left and top, and 80% of the width
// and height, so it stops 10% short of the right and bottom edges.
mostCurrent._activity.AddView(mostCurrent._label1.getObject(),
        Common.PerXToCurrent(10.0F, mostCurrent.activityBA), Common.PerYToCurrent(10.0F, mostCurrent.activityBA),
        Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.PerYToCurrent(80.0F, mostCurrent.activityBA));
// The whole asset is read on each create and set as the label text, shown centered in black at
// size 18.
mostCurrent._label1.setText(File.ReadString(File.getDirAssets(), "about.txt"));
mostCurrent._label1.setTextColor(Colors.Black);
mostCurrent._label1.setTextSize(18.0F);
mostCurrent._label1.setGravity(Gravity.CENTER);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
// Back always leaves for aval; other keys return false so the system handles them.
Common.StartActivity(mostCurrent.activityBA,aval.getObject());
mostCurrent._activity.Finish();
return true;
 }else {
return false;
 }
}
public static String  _globals() throws Exception{
mostCurrent._bit1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
}
