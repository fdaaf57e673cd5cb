/*
 * Shows one text entry from an SQLite table in a WebView, with popup footnotes, search
 * highlighting, favourite and read flags, night and background modes, a font cycle, font-size
 * steps and a saved reading position. onCreate builds the shared process BA and polls with
 * WaitForLayout until the layout has a size. afterFirstLayout then creates the activity BA, runs
 * _globals and raises activity_create and activity_resume. _activity_create opens the database,
 * loads the row picked by listsher (_table, _id) into the static fields _matnsher1, _onvan1 and
 * _peynevesht, adds the buttons and calls _replacetxt, which fills the tem.txt template and loads
 * the page. Page JavaScript calls night, zoom_in, zoom_out and getscroll_java through the "B4A"
 * interface and passes window.pageYOffset, so the page can be rebuilt at the same offset. Static
 * fields carry state between instances, and views are reached through mostCurrent, so the static
 * handlers need a live foreground instance.
 */
package com.garverel.jahad;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class matnsher extends Activity implements B4AActivity{
	/**
	 * Instance now in the foreground: onCreate and onResume set it and onPause clears it to null.
	 * Every static handler below reads its views through it.
	 */
	public static matnsher mostCurrent;
	/**
	 * Stays false from onCreate until WaitForLayout sees a layout with a nonzero width. It stops
	 * WaitForLayout from calling afterFirstLayout a second time.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has run in this process. It decides whether onCreate
	 * builds processBA, and it is passed as the _firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process and created only on the first onCreate. Later
	 * instances reuse it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA created in afterFirstLayout. It stays null until then, and onResume uses
     * that to tell a fresh create from a return to the screen.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem. It stays null when no items are added, and
     * onCreateOptionsMenu then returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance so that only one stays alive, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * True while the saved-position restore for the current entry is still pending.
	 * _getenteha_java and _t_tick each consume it once to call _pos_load. Handlers that rebuild
	 * the same entry set it false, and moving to the next or previous entry sets it true again.
	 */
	public static boolean _firstload = true;
/**
 * Created by _process_globals and opened in _activity_create only when it is not yet initialized,
 * so instances in the same process share one connection.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static String _pattern = "";
public static String _text = "";
public static String _link1 = "";
public static String _link2 = "";
public static String _foot = "";
/**
 * Copied from listsher in _activity_create. Every query on entries concatenates this table name.
 */
public static String _table = "";
public static String _dbpath = "";
/**
 * Plain footnote texts joined with </br>, rebuilt by each _replacetxt call. The share button
 * reuses it, so shared footnotes match the last rendered page.
 */
public static String _foot_text = "";
public static String _linkfoot = "";
/**
 * Popup markup, one block per footnote marker, filled into the template's [foottext] slot.
 */
public static String _foottext = "";
public static String _foot1 = "";
public static String _web = "";
public static String _tem = "";
/**
 * Raw text, title and footnote source of the current row. _replacetxt always works on a copy, so
 * these keep no inserted markup.
 */
public static String _matnsher1 = "";
public static String _onvan1 = "";
public static String _peynevesht = "";
/**
 * Sizes read from haed.txt, textsize.txt and footsize.txt and written back on every zoom step.
 */
public static int _headsize = 0;
/**
 * Mirrors the night column of tbl_tanzimat row 1: 1 for night, 0 for day.
 */
public static int _nightmod = 0;
public static int _zaminemod = 0;
public static int _textsize = 0;
public static int _footsize = 0;
/**
 * Id of the shown row. Next and previous move it by one, so ids are expected to run 1 to the row
 * count.
 */
public static int _id = 0;
/**
 * Last known page offset, set from the stored pos or from the page.
 */
public static float _scrolly = 0f;
/**
 * Page height reported by the page now, compared with _scrollhight_old (the height stored in
 * enteha when the position was saved) to rescale the offset.
 */
public static float _scrollhight = 0f;
public static float _scrollhight_old = 0f;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bit1 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public com.garverel.jahad.xtender _wvxtender = null;
/**
 * Shared cursor reused by many methods in turn. Each one replaces the underlying cursor with
 * setObject, and most close it when done.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bit3 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bit2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnzamine = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnight = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfont = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnread = null;
public anywheresoftware.b4a.objects.ButtonWrapper _goll = null;
public anywheresoftware.b4a.objects.ButtonWrapper _golr = null;
public anywheresoftware.b4a.objects.ButtonWrapper _help = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button7 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button8 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _fav1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _fav2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _read1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _read2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _zamine1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _zamine2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _night1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _night2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _font = null;
public com.garverel.jahad.main _main = null;
public com.garverel.jahad.aval _aval = null;
public com.garverel.jahad.listsher _listsher = null;
public com.garverel.jahad.result _result = null;
public com.garverel.jahad.search _search = null;
public com.garverel.jahad.ma _ma = null;
public com.garverel.jahad.notification _notification = null;
public anywheresoftware.b4a.objects.Timer _t = null;
public uk.co.martinpearman.b4a.webviewextras.WebViewExtras _we = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A title-less full-screen window is requested before setContentView, because Android
		// rejects requestFeature once content is set.
		super.onCreate(savedInstanceState);
		// Only the first creation in the process builds the shared BA, loads the handler subs of
		// this class and records the screen density for layout scaling.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.garverel.jahad", "com.garverel.jahad.matnsher");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (matnsher).");
				p.finish();
			}
		}
		processBA.runHook("oncreate", this, null);
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Set before the layout is posted, so WaitForLayout and afterFirstLayout see this instance
		// as current.
		mostCurrent = this;
		// The old activity BA is cleared now and the new one is registered in afterFirstLayout.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the WaitForLayout posted next polls this instance's layout. _firstload is set
		// too, so the entry offers its saved position again.
		afterFirstLayout = false;
		_firstload = true;
		// Polling starts 5 ms later, because the view has no size until Android has laid it out.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}

public static String  _activity_create(boolean _firsttime) throws Exception{
// Must come first: every query below, and those in _fav_check and _next_priv_check, builds on
// _table.
_table = mostCurrent._listsher._table;
mostCurrent._bit1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"matnsher.jpg");
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit1.getObject()));
// The WebView, button and bitmap calls below act on mostCurrent fields, so the layout is loaded
// before them.
mostCurrent._activity.LoadLayout("matn",mostCurrent.activityBA);
mostCurrent._webview1.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
// Exposes activityBA to page JavaScript as the object "B4A". The executeJavascript strings in the
// click handlers use it through B4A.CallSub.
mostCurrent._we.addJavascriptInterface(mostCurrent.activityBA,(android.webkit.WebView)(mostCurrent._webview1.getObject()),"B4A");
mostCurrent._we.addWebChromeClient(mostCurrent.activityBA,(android.webkit.WebView)(mostCurrent._webview1.getObject()),"");
mostCurrent._wvxtender.setAcceptCookie((android.webkit.WebView)(mostCurrent._webview1.getObject()),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview1.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
// Alpha 0 makes the WebView transparent so the activity background image shows through.
// _zamine_check may later make it opaque.
mostCurrent._webview1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(0,255,255,255));
// The database lives in a folder under the external storage root.
_dbpath = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+"Jahad_Akbar";
// copy the bundled database on first run
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dbpath,"db.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"db.db",_dbpath,"db.db");
 };
// _sql1 is static, so a later instance in the same process finds it already open and skips this
// step.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(_dbpath,"db.db",anywheresoftware.b4a.keywords.Common.False);};
// Loads the row listsher selected. If no row matches, the loop below does not run and the fields
// keep their values from _globals (empty strings, _id 0).
mostCurrent._cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM "+_table+" WHERE id = '"+BA.NumberToString(mostCurrent._listsher._id)+"' ")));
{
// With a unique id there is one row. If several rows matched, the last one would win.
final int limit44 = mostCurrent._cur.getRowCount()-1;
for (int _i = 0; _i <= limit44; _i++) {
mostCurrent._cur.setPosition(_i);
_matnsher1 = mostCurrent._cur.GetString("matn");
_onvan1 = mostCurrent._cur.GetString("list");
_peynevesht = mostCurrent._cur.GetString("pn");
_id = mostCurrent._cur.GetInt("id");
 }
};
mostCurrent._cur.Close();
// default font sizes on first run
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt","20");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"textsize.txt","19");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"footsize.txt","16");
 };
// Parsed through Double and cast, so a stored "20.0" gives 20 and "20.9" also gives 20.
_headsize = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt")));
_textsize = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"textsize.txt")));
_footsize = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"footsize.txt")));
// The icon bitmaps are loaded once here so the check methods can swap button images without
// reading assets again.
mostCurrent._fav1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fav_add.png");
mostCurrent._fav2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fav_remove.png");
mostCurrent._read1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"read_add.png");
mostCurrent._read2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"read_remove.png");
mostCurrent._night1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"night1.png");
mostCurrent._night2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"night2.png");
// As loaded, _zamine1 holds zamine2.png and _zamine2 holds zamine1.png. _zamine_check shows
// _zamine1 when zamine is 1.
mostCurrent._zamine1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zamine2.png");
mostCurrent._zamine2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zamine1.png");
mostCurrent._font.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"font.png");
// Needs _table and _id set above, and button2, button5 and button6 from the loaded layout.
_fav_check();
_next_priv_check();
// Closes any progress dialog still showing when this screen opens.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._btnnight.Initialize(mostCurrent.activityBA,"btnnight");
// Positions are percentages of the activity size: on a 1080 x 1920 screen, PerXToCurrent(13) gives
// x of about 140 px and PerYToCurrent(4.7) a height of about 90 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnnight.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(13,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(3,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(8,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(4.7F,mostCurrent.activityBA));
mostCurrent._bit3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"night1.png");
mostCurrent._btnnight.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit3.getObject()));
// Runs after btnnight exists because it sets that button's image. It also sets _nightmod, which
// _zamine_check reads, so the order must stay.
_night_check();
// Closes the cursor _next_priv_check left open.
mostCurrent._cur.Close();
mostCurrent._btnzamine.Initialize(mostCurrent.activityBA,"btnzamine");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnzamine.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(3,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(3,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(8,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(4.7F,mostCurrent.activityBA));
mostCurrent._bit3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zamine1.png");
mostCurrent._btnzamine.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit3.getObject()));
// Runs after _night_check so the background and WebView colour use the current _nightmod.
_zamine_check();
mostCurrent._btnfont.Initialize(mostCurrent.activityBA,"btnfont");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnfont.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(89,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(3,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(8,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(4.7F,mostCurrent.activityBA));
mostCurrent._bit3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"font.png");
mostCurrent._btnfont.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit3.getObject()));
mostCurrent._btnread.Initialize(mostCurrent.activityBA,"btnread");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnread.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(80,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(3,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(8,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(4.7F,mostCurrent.activityBA));
mostCurrent._bit3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"read_remove.png");
mostCurrent._btnread.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit3.getObject()));
// Called only once btnread has been added, because it replaces that button's image.
_read_check();
mostCurrent._goll.Initialize(mostCurrent.activityBA,"goll");
// Left strip of 14% width from 8% to 50% of the height. golr below mirrors it on the right from
// 52% to 94%.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._goll.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(8,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(14,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(42,mostCurrent.activityBA));
mostCurrent._bit3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"goll.png");
mostCurrent._goll.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit3.getObject()));
mostCurrent._golr.Initialize(mostCurrent.activityBA,"golr");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._golr.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(86.2F,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(52,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(14,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(42,mostCurrent.activityBA));
mostCurrent._bit3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"golr.png");
mostCurrent._golr.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit3.getObject()));
// help overlay is shown only once
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"helpmoq.txt")==anywheresoftware.b4a.keywords.Common.False) { 
// The marker file is written before the overlay is shown, so the overlay appears once per install
// even if the screen closes early. _help_click hides it.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"helpmoq.txt","1");
mostCurrent._help.Initialize(mostCurrent.activityBA,"help");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._help.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA));
mostCurrent._bit2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"help.png");
mostCurrent._help.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit2.getObject()));
 };
// First render: the term search left in _natije is highlighted (empty means none), and "0" starts
// the page at the top.
_replacetxt(_matnsher1,mostCurrent._search._natije,_peynevesht,_onvan1,"0");
return "";
}
/**
 * Recycles the background bitmap only when the user closed the screen. Any error is stored with
 * setLastException instead of being thrown.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
anywheresoftware.b4a.agraham.reflection.Reflection _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = mostCurrent._bit1.getObject();
if (_userclosed) { 
_r.RunMethod("recycle");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
/**
 * When the result screen reports a successful search, its state is reset to none first so the
 * result is applied only once, then the entry is rebuilt with that term highlighted.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._result._searchstate==mostCurrent._result._ss_result_success) { 
mostCurrent._result._searchstate = mostCurrent._result._ss_none;
_replacetxt(_matnsher1,mostCurrent._result._searchresult,_peynevesht,_onvan1,"0");
};
return "";
}
public static Class<?> getObject() {
		return com.garverel.jahad.matnsher.class;
	}

	/**
	 * Items collect here until Android asks for the options menu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action-bar home button by reflection when an activity_actionbarhomeclick handler
	 * exists. A hook that returns true takes over the menu. Otherwise each stored item is added,
	 * with an icon and an "if room" action-bar slot when requested on API 11 and later.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises "<eventname>_click" with the event name in lower case.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
    /**
     * The home button raises activity_actionbarhomeclick. Every other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

/**
 * Posted by onResume. It raises activity_resume only if the instance it was made for is still
 * current, and the weak reference lets a finished instance be collected meanwhile.
 */
private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (matnsher) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
	}
/**
 * Polls every 5 ms until the layout has a width. It then pins the layout params to the measured
 * size and runs afterFirstLayout once.
 */
private static class WaitForLayout implements Runnable {
	public void run() {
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
/**
 * Creates the activity BA and the activity wrapper, runs process globals before globals, then
 * raises activity_create with isFirst and then activity_resume. _globals must run first because it
 * creates the wrappers _activity_create uses.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "com.garverel.jahad", "com.garverel.jahad.matnsher");
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Restarts view id numbering for the views this instance creates.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // Extra setup that only happens when the runtime is in shell mode.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.garverel.jahad.matnsher", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
	}
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (matnsher) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	// Cleared only after activity_create, so that handler still sees true on the first run.
	isFirst = false;
	// activity_create may have finished this instance or let another become current. In that case
	// the resume step is skipped.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (matnsher) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // Rebuilds the options menu on API 11 and later, since items may have been added during
    // activity_create.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
		try {
			android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}

/**
 * The focus event is raised only when a handler for it exists.
 */
@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}

	/**
	 * Null until the first key event, then cached, so each handler lookup happens once per
	 * instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * When an activity_keypress handler exists, Back on API 18 and later is consumed at once and
	 * handled in a post. Other keys are handled in place and fall through to Android only when the
	 * handler declines them.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A handler result of null or true counts as consumed. A false result for Back finishes
		 * the activity itself, and other keys return false so Android handles them.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}
		/**
		 * Same rule as for key presses: a null or true result from activity_keyup consumes the
		 * event.
		 */
		@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
					return true;
			}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * setIntent makes later getIntent calls return the newest intent, not the one that started the
	 * activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	/**
	 * Returns at once if the pause comes before afterFirstLayout, when no wrapper exists yet.
	 * Otherwise it raises activity_pause with isFinishing as the userclosed flag, marks the
	 * process paused and clears mostCurrent.
	 */
	@Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (matnsher) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a paused, unfinished instance is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * During create activityBA is still null and afterFirstLayout raises resume itself. Otherwise
     * resume is posted so it runs after the lifecycle call returns.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during 'create'
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
	}

	@Override 
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals on this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Runs main's process globals by reflection. Any failure is rethrown unchecked, which stops the
 * creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Back returns to listsher, finishes this screen and closes the database and the shared cursor,
 * then returns true so the key is consumed. Other keys return false and keep their default
 * handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._listsher.getObject()));
mostCurrent._activity.Finish();
_sql1.Close();
mostCurrent._cur.Close();
return true;
 }else {
return false;
 }
}
/**
 * Acts only when given the Back key code, which _pos_load always passes. Msgbox2 takes its button
 * texts as positive, cancel and negative in that order. Positive restores the saved offset,
 * negative clears it, and cancel changes nothing.
 */
public static boolean  _Dialog_Show(int _keycode) throws Exception{
int _answer = 0;
float _savedpos = 0f;
float _newpos = 0f;
String _loadpos = "";
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2("\u0622\u06cc\u0627 \u0645\u062a\u0646 \u0627\u0632 \u0645\u0648\u0642\u0639\u06cc\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f\u0647 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0634\u0648\u062f\u061f","","\u0628\u0644\u0647","\u062e\u06cc\u0631","\u062d\u0630\u0641 \u0645\u0648\u0642\u0639\u06cc\u062a",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_savedpos = _scrolly;
// scale the saved offset to the current page height
_newpos = _scrollhight*_savedpos/_scrollhight_old;
// With _scrolly 1200, a saved height of 6000 and a current height of 9000, _newpos is 1800. That
// value becomes the [loadpos] string of the rebuilt page.
_loadpos = BA.NumberToString(_newpos);
// Cleared so the rebuilt page does not run _pos_load and open this dialog again.
_firstload = anywheresoftware.b4a.keywords.Common.False;
_replacetxt(_matnsher1,"",_peynevesht,_onvan1,_loadpos);
 }else if(_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0645\u0648\u0642\u0639\u06cc\u062a \u0642\u0628\u0644\u06cc \u062d\u0630\u0641 \u0634\u062f",anywheresoftware.b4a.keywords.Common.False);
// Sets pos to 0, so _pos_load offers no restore for this entry next time.
_sql1.ExecNonQuery("UPDATE "+_table+" SET pos = 0 WHERE id = '"+BA.NumberToString(_id)+"'  ");
 };
return true;
 }
return false;
}
/**
 * Reads the font index from settings row 1, steps it and stores it back, then rebuilds the page.
 * The page then uses a font_<n> class as its body font.
 */
public static String  _btnfont_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT id,font FROM tbl_tanzimat WHERE id = 1")));
_cur.setPosition(0);
_i = _cur.GetInt("font");
// Indexes run from 0 to 22: from 22 the sum is 23, which wraps to 0.
_i = _i+1;
// cycle through the available fonts
if (_i>22) { 
_i = 0;};
_sql1.ExecNonQuery("UPDATE tbl_tanzimat SET font = '"+BA.NumberToString(_i)+"' WHERE id = 1");
_cur.Close();
// "0" rebuilds the page at its top.
_replacetxt(_matnsher1,"",_peynevesht,_onvan1,"0");
return "";
}
/**
 * Does not toggle anything here. The page is asked to call night with its current offset, so the
 * rebuilt page keeps the reading position.
 */
public static String  _btnnight_click() throws Exception{
// Cleared first so the rebuilt page does not start the saved-position restore.
_firstload = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._we.executeJavascript((android.webkit.WebView)(mostCurrent._webview1.getObject()),"B4A.CallSub('night', true, window.pageYOffset)");
return "";
}
/**
 * Flips the read column of the current row between 0 and 1 and shows a toast. Any other stored
 * value is left alone. The query expects the row to exist, since position 0 is read directly.
 */
public static String  _btnread_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _read = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT id,read FROM "+_table+" WHERE id = '"+BA.NumberToString(_id)+"' ")));
_cur.setPosition(0);
_read = _cur.GetInt("read");
if (_read==1) { 
_sql1.ExecNonQuery("UPDATE "+_table+" SET read = 0 WHERE id = '"+BA.NumberToString(_id)+"'  ");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0627\u0632 \u0644\u06cc\u0633\u062a \u062e\u0648\u0627\u0646\u062f\u0647 \u0634\u062f\u0647 \u0647\u0627 \u062d\u0630\u0641 \u0634\u062f",anywheresoftware.b4a.keywords.Common.False);
 }else if(_read==0) { 
_sql1.ExecNonQuery("UPDATE "+_table+" SET read = 1 WHERE id = '"+BA.NumberToString(_id)+"'  ");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0628\u0647 \u0644\u06cc\u0633\u062a \u062e\u0648\u0627\u0646\u062f\u0647 \u0634\u062f\u0647 \u0647\u0627 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f",anywheresoftware.b4a.keywords.Common.False);
 };
_read_check();
_cur.Close();
return "";
}
/**
 * Flips the zamine setting in settings row 1 and in _zaminemod. _zamine_check then reads the
 * stored value back and redraws.
 */
public static String  _btnzamine_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _zamine = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT id,zamine FROM tbl_tanzimat WHERE id = 1")));
_cur.setPosition(0);
_zamine = _cur.GetInt("zamine");
if (_zamine==1) { 
_sql1.ExecNonQuery("UPDATE tbl_tanzimat SET zamine = 0 WHERE id = 1");
_zaminemod = 0;
 }else if(_zamine==0) { 
_sql1.ExecNonQuery("UPDATE tbl_tanzimat SET zamine = 1 WHERE id = 1");
_zaminemod = 1;
 };
_zamine_check();
_cur.Close();
return "";
}
/**
 * Picks the activity background and WebView colour from zamine and _nightmod. zamine 1 uses the
 * alternate background with an opaque page, and zamine 0 uses the normal background with a
 * transparent page. At night both choices use the night image.
 */
public static String  _zamine_check() throws Exception{
String _bg = "";
String _bg0 = "";
int _zamine = 0;
int _x = 0;
_bg = "matnsher.jpg";
_bg0 = "matnsher-old.jpg";
if (_nightmod==1) { 
_bg = "matnsher-shab.jpg";
_bg0 = "matnsher-shab.jpg";
 };
// Stays 0 when settings row 1 is missing, which gives the zamine 0 look.
_zamine = 0;
mostCurrent._cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM tbl_tanzimat WHERE id = 1")));
{
final int limit17 = mostCurrent._cur.getRowCount()-1;
for (int _i = 0; _i <= limit17; _i++) {
mostCurrent._cur.setPosition(_i);
_zamine = mostCurrent._cur.GetInt("zamine");
 }
};
if (_zamine==1) { 
mostCurrent._btnzamine.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._zamine1.getObject()));
mostCurrent._bit1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_bg0);
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit1.getObject()));
// opaque page background: white by day, black at night
_x = 255;
if (_nightmod==1) { 
_x = 0;};
mostCurrent._webview1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,_x,_x,_x));
 }else if(_zamine==0) { 
mostCurrent._btnzamine.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._zamine2.getObject()));
mostCurrent._btnzamine.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._zamine2.getObject()));
mostCurrent._bit1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_bg);
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit1.getObject()));
mostCurrent._webview1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(0,255,255,255));
 };
mostCurrent._cur.Close();
return "";
}
public static String  _button1_click() throws Exception{
// The page answers by calling getscroll_java, which stores the offset in pos. The height written
// below is the one known when the button was pressed.
mostCurrent._we.executeJavascript((android.webkit.WebView)(mostCurrent._webview1.getObject()),"B4A.CallSub('getscroll_java', true, window.pageYOffset)");
String _hight = "";
_hight = BA.NumberToString(_scrollhight);
// enteha keeps the page height at save time. _pos_load reads it back as _scrollhight_old to
// rescale the offset when the page height has changed.
_sql1.ExecNonQuery("UPDATE "+_table+" SET enteha = '"+_hight+"'  WHERE id = '"+BA.NumberToString(_id)+"' ");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0645\u0648\u0642\u0639\u06cc\u062a \u0641\u0639\u0644\u06cc \u0645\u062a\u0646 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Flips the f (favourite) column of the current row between 0 and 1, shows a toast and refreshes
 * the icon. As in _btnread_click, the row must exist.
 */
public static String  _button2_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _fav = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT id,f FROM "+_table+" WHERE id = '"+BA.NumberToString(_id)+"' ")));
_cur.setPosition(0);
_fav = _cur.GetInt("f");
if (_fav==1) { 
_sql1.ExecNonQuery("UPDATE "+_table+" SET f = 0 WHERE id = '"+BA.NumberToString(_id)+"'  ");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0627\u0632 \u0644\u06cc\u0633\u062a \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u0647\u0627  \u062d\u0630\u0641 \u0634\u062f",anywheresoftware.b4a.keywords.Common.False);
 }else if(_fav==0) { 
_sql1.ExecNonQuery("UPDATE "+_table+" SET f = 1 WHERE id = '"+BA.NumberToString(_id)+"'  ");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0628\u0647 \u0644\u06cc\u0633\u062a  \u0628\u0631\u06af\u0632\u06cc\u062f\u0647 \u0647\u0627 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f",anywheresoftware.b4a.keywords.Common.False);
 };
_fav_check();
_cur.Close();
return "";
}
/**
 * Shares the entry as plain text through the Android chooser: title, stripped text, footnotes with
 * </br> turned into line breaks, a blank line and a fixed suffix. A progress dialog covers the
 * string work.
 */
public static String  _button3_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
String _sharetxt = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u0622\u0645\u0627\u062f\u0647 \u0633\u0627\u0632\u06cc..."+anywheresoftware.b4a.keywords.Common.CRLF+"\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.False);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// strip the HTML markup before sharing as plain text
_sharetxt = _matnsher1.replace("<p>","").replace("</p>","");
// Only tags that can appear in the stored text or in search highlighting are removed. Footnote
// links are never in _matnsher1, because _replacetxt adds them to a copy.
_sharetxt = _sharetxt.replace("<font color=\"green\">","").replace("<span id='searchResult'><mark>","").replace("</mark></span>","").replace("</font>","").replace("<strong>","").replace("</strong>","").replace("<mark>","").replace("</mark>","").replace("</br>","").replace("<p>","");
_sharetxt = _onvan1+anywheresoftware.b4a.keywords.Common.CRLF+_sharetxt+anywheresoftware.b4a.keywords.Common.CRLF+_foot_text.replace("</br>","\n").replace("<span id='searchResult'><mark>","").replace("</mark></span>","")+"\n\n"+"\u0627\u0631\u0633\u0627\u0644 \u0634\u062f\u0647 \u062a\u0648\u0633\u0637 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u062c\u0647\u0627\u062f \u0627\u06a9\u0628\u0631";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// ACTION_SEND with text/plain and EXTRA_TEXT, wrapped in a chooser so the user picks the target
// app.
_in.Initialize("android.intent.action.SEND","");
_in.SetType("text/plain");
_in.PutExtra("android.intent.extra.TEXT",(Object)(_sharetxt));
_in.WrapAsIntentChooser("\u0627\u0634\u062a\u0631\u0627\u06a9 \u0628\u0647 \u0648\u0633\u06cc\u0644\u0647...");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
return "";
}
/**
 * Opens Android's search request. A found term returns through the result module and is applied in
 * _activity_resume.
 */
public static String  _button4_click() throws Exception{
_firstload = anywheresoftware.b4a.keywords.Common.False;
_requestsearchbar();
return "";
}
/**
 * Moves to the next row. The last row is detected by comparing _id with the row count, so ids must
 * run from 1 without gaps.
 */
public static String  _button5_click() throws Exception{
int _rc = 0;
mostCurrent._cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT list FROM "+_table)));
_rc = mostCurrent._cur.getRowCount();
mostCurrent._cur.Close();
// already at the last item
if (_id==_rc) { 
mostCurrent._button5.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"next_off.png").getObject()));
 }else {
// Cleared so a missing row shows an empty page instead of the previous entry.
_text = "";
_link1 = "";
_link2 = "";
_foot = "";
_linkfoot = "";
_foottext = "";
_foot1 = "";
_web = "";
_tem = "";
_matnsher1 = "";
_onvan1 = "";
_peynevesht = "";
_id = _id+1;
mostCurrent._cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM "+_table+" WHERE id = '"+BA.NumberToString(_id)+"' ")));
{
final int limit14 = mostCurrent._cur.getRowCount()-1;
for (int _i = 0; _i <= limit14; _i++) {
mostCurrent._cur.setPosition(_i);
_matnsher1 = mostCurrent._cur.GetString("matn");
_onvan1 = mostCurrent._cur.GetString("list");
_peynevesht = mostCurrent._cur.GetString("pn");
_id = mostCurrent._cur.GetInt("id");
mostCurrent._cur.Close();
// Refreshes the favourite and read icons for the newly loaded row.
_fav_check();
_read_check();
 }
};
// Set true so the new entry offers its own saved position once its page reports its height.
_firstload = anywheresoftware.b4a.keywords.Common.True;
_replacetxt(_matnsher1,"",_peynevesht,_onvan1,"0");
};
// Re-evaluates both arrows for the new _id. The close after it ends the cursor this check leaves
// open.
_next_priv_check();
mostCurrent._cur.Close();
return "";
}
/**
 * Mirror of _button5_click: stops at id 1, otherwise loads row _id - 1 and rebuilds.
 */
public static String  _button6_click() throws Exception{
// already at the first item
if (_id==1) { 
mostCurrent._button6.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"priv_off.png").getObject()));
 }else {
_text = "";
_link1 = "";
_link2 = "";
_foot = "";
_linkfoot = "";
_foottext = "";
_foot1 = "";
_web = "";
_tem = "";
_matnsher1 = "";
_onvan1 = "";
_peynevesht = "";
_id = _id-1;
mostCurrent._cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM "+_table+" WHERE id = '"+BA.NumberToString(_id)+"' ")));
{
final int limit14 = mostCurrent._cur.getRowCount()-1;
for (int _i = 0; _i <= limit14; _i++) {
mostCurrent._cur.setPosition(_i);
_matnsher1 = mostCurrent._cur.GetString("matn");
_onvan1 = mostCurrent._cur.GetString("list");
_peynevesht = mostCurrent._cur.GetString("pn");
_id = mostCurrent._cur.GetInt("id");
mostCurrent._cur.Close();
_fav_check();
_read_check();
 }
};
_firstload = anywheresoftware.b4a.keywords.Common.True;
_replacetxt(_matnsher1,"",_peynevesht,_onvan1,"0");
};
_next_priv_check();
mostCurrent._cur.Close();
return "";
}
public static String  _button7_click() throws Exception{
// Font-size steps run through the page, which calls zoom_out or zoom_in with its current offset so
// the rebuilt page keeps its place.
_firstload = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._we.executeJavascript((android.webkit.WebView)(mostCurrent._webview1.getObject()),"B4A.CallSub('zoom_out', true, window.pageYOffset)");
return "";
}
public static String  _button8_click() throws Exception{
_firstload = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._we.executeJavascript((android.webkit.WebView)(mostCurrent._webview1.getObject()),"B4A.CallSub('zoom_in', true, window.pageYOffset)");
return "";
}
/**
 * Shows _fav1 when the stored f is 1 and _fav2 when it is 0. No matching row counts as 0, and any
 * other value leaves the image as it is.
 */
public static String  _fav_check() throws Exception{
int _fav = 0;
mostCurrent._cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM "+_table+" WHERE id = '"+BA.NumberToString(_id)+"' ")));
_fav = 0;
{
final int limit3 = mostCurrent._cur.getRowCount()-1;
for (int _i = 0; _i <= limit3; _i++) {
mostCurrent._cur.setPosition(_i);
_fav = mostCurrent._cur.GetInt("f");
 }
};
if (_fav==1) { 
mostCurrent._button2.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._fav1.getObject()));
 }else if(_fav==0) { 
mostCurrent._button2.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._fav2.getObject()));
 };
mostCurrent._cur.Close();
return "";
}
/**
 * Same pattern as _fav_check for the read column and btnread.
 */
public static String  _read_check() throws Exception{
int _read = 0;
mostCurrent._cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM "+_table+" WHERE id = '"+BA.NumberToString(_id)+"' ")));
_read = 0;
{
final int limit3 = mostCurrent._cur.getRowCount()-1;
for (int _i = 0; _i <= limit3; _i++) {
mostCurrent._cur.setPosition(_i);
_read = mostCurrent._cur.GetInt("read");
 }
};
if (_read==1) { 
mostCurrent._btnread.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._read1.getObject()));
 }else if(_read==0) { 
mostCurrent._btnread.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._read2.getObject()));
 };
mostCurrent._cur.Close();
return "";
}
/**
 * Receives the page height as text and keeps it truncated, so "5321.7" becomes 5321. The first
 * report after a page load with _firstload still true runs _pos_load once.
 */
public static String  _getenteha_java(String _height) throws Exception{
_scrollhight = (int)(Double.parseDouble(_height));
if (_firstload) { 
_firstload = anywheresoftware.b4a.keywords.Common.False;
_pos_load();
 };
return "";
}
/**
 * Keeps the offset in memory and stores the received string as the row's pos. _pos_load later
 * reads it back with GetInt.
 */
public static String  _getscroll_java(String _offset) throws Exception{
_scrolly = (int)(Double.parseDouble(_offset));
_sql1.ExecNonQuery("UPDATE "+_table+" SET pos = '"+_offset+"'  WHERE id = '"+BA.NumberToString(_id)+"' ");
return "";
}
/**
 * Resets per-screen text and sizes and creates new view and bitmap wrappers for the current
 * instance. It runs through initializeGlobals before activity_create. _sql1, _firstload and the
 * scroll values are not reset here.
 */
public static String  _globals() throws Exception{
mostCurrent._bit1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._pattern = "";
mostCurrent._text = "";
mostCurrent._link1 = "";
mostCurrent._link2 = "";
mostCurrent._foot = "";
mostCurrent._table = "";
mostCurrent._dbpath = "";
mostCurrent._foot_text = "";
mostCurrent._linkfoot = "";
mostCurrent._foottext = "";
mostCurrent._foot1 = "";
mostCurrent._web = "";
mostCurrent._tem = "";
mostCurrent._matnsher1 = "";
mostCurrent._onvan1 = "";
mostCurrent._peynevesht = "";
_headsize = 0;
_nightmod = 0;
_zaminemod = 0;
_textsize = 0;
_footsize = 0;
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._we = new uk.co.martinpearman.b4a.webviewextras.WebViewExtras();
mostCurrent._wvxtender = new com.garverel.jahad.xtender();
mostCurrent._cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._bit3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bit2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._btnzamine = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnnight = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnfont = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnread = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._help = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button7 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button8 = new anywheresoftware.b4a.objects.ButtonWrapper();
_id = 0;
mostCurrent._fav1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._fav2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._read1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._read2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._zamine1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._zamine2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._night1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._night2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._font = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._t = new anywheresoftware.b4a.objects.Timer();
mostCurrent._goll = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._golr = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _help_click() throws Exception{
mostCurrent._help.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Shows both arrows enabled, then greys previous at id 1 and next at id equal to the row count.
 * With a single row, both end up grey. The cursor is left open for the caller to close.
 */
public static String  _next_priv_check() throws Exception{
int _rc = 0;
mostCurrent._button5.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"next.png").getObject()));
mostCurrent._button6.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"priv.png").getObject()));
mostCurrent._cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT id FROM "+_table)));
_rc = mostCurrent._cur.getRowCount();
if (_id==1) { 
mostCurrent._button6.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"priv_off.png").getObject()));};
if (_id==_rc) { 
mostCurrent._button5.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"next_off.png").getObject()));};
return "";
}
/**
 * Called from page JavaScript with the page offset. It flips night in settings and _nightmod,
 * rereads it through _night_check, then _zamine_check redraws the background and colour that
 * depend on _nightmod, and the page is rebuilt at offset _a.
 */
public static String  _night(String _a) throws Exception{
if (_nightmod==1) { 
_sql1.ExecNonQuery("UPDATE tbl_tanzimat SET night = 0 WHERE id = 1");
_nightmod = 0;
 }else if(_nightmod==0) { 
_sql1.ExecNonQuery("UPDATE tbl_tanzimat SET night = 1 WHERE id = 1");
_nightmod = 1;
 };
_night_check();
_zamine_check();
_replacetxt(_matnsher1,"",_peynevesht,_onvan1,_a);
return "";
}
/**
 * Loads night from settings row 1 into _nightmod and sets the button icon and the day or night
 * background. The row must exist, since position 0 is read directly.
 */
public static String  _night_check() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _night = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT id,night FROM tbl_tanzimat WHERE id = 1")));
_cur.setPosition(0);
_night = _cur.GetInt("night");
_cur.Close();
_nightmod = _night;
if (_nightmod==1) { 
mostCurrent._btnnight.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._night2.getObject()));
mostCurrent._bit1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"matnsher-shab.jpg");
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit1.getObject()));
 }else if(_nightmod==0) { 
mostCurrent._btnnight.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._night1.getObject()));
mostCurrent._bit1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"matnsher.jpg");
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit1.getObject()));
 };
return "";
}
/**
 * Reads the saved height (enteha) into _scrollhight_old and the saved offset (pos) into _scrolly.
 * A nonzero pos opens the restore dialog, and 0 does nothing.
 */
public static String  _pos_load() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _pos = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT id,enteha FROM "+_table+" WHERE id = '"+BA.NumberToString(_id)+"' ")));
_cur.setPosition(0);
_scrollhight_old = _cur.GetInt("enteha");
_cur.Close();
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT id,pos FROM "+_table+" WHERE id = '"+BA.NumberToString(_id)+"' ")));
_cur.setPosition(0);
_pos = _cur.GetInt("pos");
_scrolly = _pos;
_cur.Close();
// offer to restore a saved reading position
if (_pos==0) { 
 }else if(_pos!=0) { 
_Dialog_Show(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
 };
return "";
}
/**
 * Creates the SQL wrapper once per process. It is opened later, in _activity_create.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Builds the page HTML from the entry: it highlights _natije, turns [n] markers into links with
 * popup footnotes, fills the tem.txt placeholders with text, footnotes, sizes, the load position,
 * the font class and the colours, and loads the result into the WebView.
 */
public static String  _replacetxt(String _matn,String _natije,String _peynevesht,String _onvan,String _loadpos) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matchertext = null;
String _w = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
mostCurrent._foot_text = "";
mostCurrent._foottext = "";
// All work happens on this copy, so the stored entry fields keep no markup.
mostCurrent._text = _matn;
// highlight the search term
if ((_natije).equals("") == false) { 
mostCurrent._text = mostCurrent._text.replace(_natije,"<span id='searchResult'><mark>"+_natije+"</mark></span>");
 };
// Any run of digits is a candidate, and only those written as [n] in the text become footnotes.
mostCurrent._pattern = "\\d+";
_matchertext = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// The matcher scans the text as it is now. Digits in the link markup added later, such as &#91;,
// are never matched.
_matchertext = anywheresoftware.b4a.keywords.Common.Regex.Matcher(mostCurrent._pattern,mostCurrent._text);
// "num" appears in both the anchor target and the name. For marker 3 the link becomes href '#3'
// name 'm3', and the popup's cancel link points back to '#m3'.
mostCurrent._link1 = "<a href='#num' name='mnum'> &#91;num&#93; </a> ";
mostCurrent._linkfoot = " <div class='cover' id='num'><div class='popup-block'><a href='#mnum' class='cancel'>"+"\u0628\u0627\u0632\u06af\u0634\u062a"+"</a><div class='popup-text'>[foottext]</div></div></div>";
// turn each [n] marker into a footnote link and collect its text from the footnotes ("[n]text|")
while (_matchertext.Find()) {
_w = "";
_w = _matchertext.getMatch();
// A number that occurs twice is converted only once: after the first replacement, "[n]" is no
// longer in the text.
if (mostCurrent._text.indexOf("["+_w+"]")!=-1) { 
mostCurrent._link2 = mostCurrent._link1.replace("num",_w);
mostCurrent._text = mostCurrent._text.replace("["+_w+"]",mostCurrent._link2);
// The footnote source must hold "[n]" followed later by "|". For "[1]a|[3]see x|" and n = 3 this
// gives "see x". If either is missing, substring throws StringIndexOutOfBoundsException.
mostCurrent._foot = _peynevesht.substring(_peynevesht.indexOf("["+_w+"]"));
mostCurrent._foot = mostCurrent._foot.substring(("["+_w+"]").length());
mostCurrent._foot = mostCurrent._foot.substring(0,mostCurrent._foot.indexOf("|"));
mostCurrent._foot_text = mostCurrent._foot_text+mostCurrent._foot+"</br>";
mostCurrent._foot1 = mostCurrent._linkfoot.replace("num",_w);
mostCurrent._foottext = mostCurrent._foottext+mostCurrent._foot1.replace("[foottext]",mostCurrent._foot);
 };
 }
;
// The highlight is also applied to the footnote list, which is what the share text reuses.
if ((_natije).equals("") == false) { 
mostCurrent._foot_text = mostCurrent._foot_text.replace(_natije,"<span id='searchResult'><mark>"+_natije+"</mark></span>");
 };
// The template is read from assets on every render, so edits to tem.txt need no code change as
// long as its placeholder names stay.
mostCurrent._tem = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem.txt");
mostCurrent._web = mostCurrent._tem.replace("[text]",mostCurrent._text);
mostCurrent._web = mostCurrent._web.replace("[foot]",mostCurrent._foot_text);
mostCurrent._web = mostCurrent._web.replace("[foottext]",mostCurrent._foottext);
mostCurrent._web = mostCurrent._web.replace("[loadpos]",_loadpos);
mostCurrent._web = mostCurrent._web.replace("[head]",_onvan);
mostCurrent._web = mostCurrent._web.replace("[TextSize]",BA.NumberToString(_textsize));
mostCurrent._web = mostCurrent._web.replace("[FootSize]",BA.NumberToString(_footsize));
mostCurrent._web = mostCurrent._web.replace("[HeadSize]",BA.NumberToString(_headsize));
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT id,font FROM tbl_tanzimat WHERE id = 1")));
_cur.setPosition(0);
_i = _cur.GetInt("font");
_cur.Close();
mostCurrent._web = mostCurrent._web.replace("[bodyfont]","font_"+BA.NumberToString(_i));
// Night and day substitute different colour sets into the colour placeholders.
if (_nightmod==1) { 
mostCurrent._web = mostCurrent._web.replace("[bodycolor]","white").replace("[footcolor]","#95CED6").replace("[acolor]","yellow").replace("[acolor2]","pink").replace("[hcolor]","yellow").replace("[hglow]","white");
 };
if (_nightmod==0) { 
mostCurrent._web = mostCurrent._web.replace("[bodycolor]","black").replace("[footcolor]","#00395C").replace("[hcolor]","white").replace("[hglow]","blue");
 };
// Replaces the whole page. The [loadpos] value placed in it is where the new page starts.
mostCurrent._webview1.LoadHtml(mostCurrent._web);
return "";
}
/**
 * Calls onSearchRequested on the current activity by reflection.
 */
public static String  _requestsearchbar() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = _ref.GetActivity(processBA);
_ref.RunPublicmethod("onSearchRequested",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * Same one-time guard as _getenteha_java: the first tick while a restore is pending stops the
 * timer and runs _pos_load.
 */
public static String  _t_tick() throws Exception{
if (_firstload) { 
_firstload = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._t.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_pos_load();
 };
return "";
}
/**
 * Raises all three sizes by one (20/19/16 becomes 21/20/17), saves them to their files and
 * rebuilds at the page's offset _a.
 */
public static String  _zoom_in(String _a) throws Exception{
_headsize = _headsize+1;
_textsize = _textsize+1;
_footsize = _footsize+1;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt",BA.NumberToString(_headsize));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"textsize.txt",BA.NumberToString(_textsize));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"footsize.txt",BA.NumberToString(_footsize));
_replacetxt(_matnsher1,"",_peynevesht,_onvan1,_a);
return "";
}
/**
 * Lowers all three sizes by one, saves them and rebuilds at offset _a.
 */
public static String  _zoom_out(String _a) throws Exception{
_headsize = _headsize-1;
_textsize = _textsize-1;
_footsize = _footsize-1;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt",BA.NumberToString(_headsize));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"textsize.txt",BA.NumberToString(_textsize));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"footsize.txt",BA.NumberToString(_footsize));
_replacetxt(_matnsher1,"",_peynevesht,_onvan1,_a);
return "";
}
public static String  _webview1_pagefinished(String _url) throws Exception{
return "";
}

	/**
	 * Raises "<eventname>_click" with the item title as sender and reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
}
