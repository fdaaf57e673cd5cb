/*
 * Searches the chapter text of every book and opens the chosen chapter in matnsher.
 * _activity_create opens the database once per process and lays out a text box, a search button
 * and a two-line list. _btnsearch_click walks the books of tbl_category with type = 1 using _cur1,
 * and for each one queries its own table with _cur, adding one item per matching chapter.
 * _listview1_itemclick splits the item's value and stores the table and id in category and
 * listsher, then starts matnsher and closes this screen. Start-up matches the other screens:
 * WaitForLayout waits for a width, then process globals, globals and activity_create run in that
 * order.
 */
package com.garverel.jahad;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

public class search extends Activity {
	public static search mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;

    /**
     * Holds the text of the last search; it is static, so it outlives this instance.
     */
    public static String _natije = "";
    public static String _dbpath = "";
    public static SQL _sql1 = null;
    public CanvasWrapper.BitmapWrapper _bit1 = null;
    public EditTextWrapper _edittext1 = null;
    public ButtonWrapper _btnsearch = null;
    public ListViewWrapper _listview1 = null;
    /**
     * Two cursors are needed because the per-book query runs while _cur1 still sits on a book row.
     */
    public SQL.CursorWrapper _cur = null;
    public SQL.CursorWrapper _cur1 = null;

	public static Class<?> getObject() {
		return search.class;
	}
    private Boolean onKeySubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.garverel.jahad", "com.garverel.jahad.search");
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
	    BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			// Stops polling once a layout has been handled or no instance is current.
			if (afterFirstLayout || mostCurrent == null)
				return;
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
		activityBA = new BA(this, layout, processBA, "com.garverel.jahad", "com.garverel.jahad.search");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // Must come before activity_create, which calls IsInitialized on the _sql1 that
        // _process_globals creates.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (search) Create, isFirst = " + isFirst + " **");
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
_dbpath = File.getDirRootExternal() + "/Jahad_Akbar";
// Opened once per process; later instances reuse the open static connection.
if (!_sql1.IsInitialized()) {
_sql1.Initialize(_dbpath, "db.db", false);
}
mostCurrent._bit1.Initialize(File.getDirAssets(), "matnsher.jpg");
mostCurrent._activity.SetBackgroundImage(mostCurrent._bit1.getObject());
mostCurrent._edittext1.Initialize(mostCurrent.activityBA, "edittext1");
// The box spans 10% to 70% of the width and the button 72% to 90%, both 50 dip tall at 3% from the
// top, which leaves a 2% gap between them.
mostCurrent._activity.AddView(mostCurrent._edittext1.getObject(),
        Common.PerXToCurrent(10.0F, mostCurrent.activityBA), Common.PerYToCurrent(3.0F, mostCurrent.activityBA),
        Common.PerXToCurrent(60.0F, mostCurrent.activityBA), Common.DipToCurrent(50));
mostCurrent._btnsearch.Initialize(mostCurrent.activityBA, "btnsearch");
mostCurrent._activity.AddView(mostCurrent._btnsearch.getObject(),
        Common.PerXToCurrent(72.0F, mostCurrent.activityBA), Common.PerYToCurrent(3.0F, mostCurrent.activityBA),
        Common.PerXToCurrent(18.0F, mostCurrent.activityBA), Common.DipToCurrent(50));
mostCurrent._btnsearch.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(), "menu_searchweb.png").getObject());
mostCurrent._listview1.Initialize(mostCurrent.activityBA, "listview1");
BitmapDrawable _twolinesbg = new BitmapDrawable();
_twolinesbg.Initialize(Common.LoadBitmap(File.getDirAssets(), "btn-list.png").getObject());
mostCurrent._listview1.setColor(Colors.Transparent);
mostCurrent._listview1.setScrollingBackgroundColor(Colors.Transparent);
// The list starts 5 dip below that row, and its height subtracts the same 55 dip, so its bottom
// always lies at 93% of the height. On a 2000 px screen at density 1 the top is 115 and the height
// 1745.
mostCurrent._activity.AddView(mostCurrent._listview1.getObject(),
        Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
        Common.PerYToCurrent(3.0F, mostCurrent.activityBA) + Common.DipToCurrent(55),
        Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
        Common.PerYToCurrent(90.0F, mostCurrent.activityBA) - Common.DipToCurrent(55));
// Only the two-line layout is styled, since results are added with AddTwoLines2.
mostCurrent._listview1.getTwoLinesLayout().Background = _twolinesbg.getObject();
mostCurrent._listview1.getTwoLinesLayout().Label.setTextColor(Colors.Black);
mostCurrent._listview1.getTwoLinesLayout().SecondLabel.setTextColor(Colors.RGB(1, 7, 57));
return "";
}
/**
 * Lists the chapters of every book whose text holds the word; each item's value is "id@table".
 */
public static String _btnsearch_click() throws Exception {
// An empty box gives the pattern %%, which matches every non-null matn, so all chapters with t = 1
// are listed; a % or _ in the typed text also acts as a LIKE wildcard.
_natije = mostCurrent._edittext1.getText();
// Clears earlier results so each click shows only the latest search.
mostCurrent._listview1.Clear();
mostCurrent._cur1.setObject(_sql1.ExecQuery("SELECT list,tbl FROM tbl_category WHERE type = 1"));
// With no books this is -1 and the outer loop does nothing.
int _books = mostCurrent._cur1.getRowCount() - 1;
for (int _b = 0; _b <= _books; _b++) {
mostCurrent._cur1.setPosition(_b);
String _table = mostCurrent._cur1.GetString("tbl");
// The table name comes from tbl_category and is spliced into the SQL, because a ? can bind only
// values; the search text itself is bound. A book with no hits yields an empty cursor.
mostCurrent._cur.setObject(_sql1.ExecQuery2("SELECT id,list FROM " + _table + " WHERE t = 1 AND matn LIKE ?",
        new String[]{"%" + _natije + "%"}));
int _last = mostCurrent._cur.getRowCount() - 1;
for (int _i = 0; _i <= _last; _i++) {
mostCurrent._cur.setPosition(_i);
// The first line is the chapter and the second the book name from the current _cur1 row; for
// chapter id 5 of tbl_jahad the value is 5@tbl_jahad.
mostCurrent._listview1.AddTwoLines2(mostCurrent._cur.GetString("list"), mostCurrent._cur1.GetString("list"),
        BA.NumberToString(mostCurrent._cur.GetInt("id")) + "@" + _table);
}
// Each book's cursor is closed before the next pass points _cur at a new query.
mostCurrent._cur.Close();
}
mostCurrent._cur1.Close();
return "";
}
public static String _listview1_itemclick(int _position, Object _value) throws Exception {
// 5@tbl_jahad splits into [5, tbl_jahad]: the id is at index 0 and the table name at index 1.
String[] _s = Regex.Split("@", BA.ObjectToString(_value));
// The same table is written to both screens' statics before matnsher starts.
category._table = _s[1];
listsher._table = _s[1];
// The id goes through parseDouble and a cast, so 5 becomes 5.0 and then 5.
listsher._id = (int) Double.parseDouble(_s[0]);
Common.StartActivity(mostCurrent.activityBA, matnsher.getObject());
// Closing here means this screen is not left running behind matnsher.
mostCurrent._activity.Finish();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back leads to aval and closes the screen, returning true so HandleKeyDelayed does not also
// finish it.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
Common.StartActivity(mostCurrent.activityBA,aval.getObject());
mostCurrent._activity.Finish();
return true;
 }else {
return false;
 }
}
public static String  _globals() throws Exception{
mostCurrent._bit1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._cur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
public static String  _process_globals() throws Exception{
_natije = "";
_dbpath = "";
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
}
