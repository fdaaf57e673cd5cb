/*
 * Shows a list of favourite rows, those with f = 1, drawn from the tables that tbl_category names
 * with type = 1 in a SQLite file on external storage. The list covers every category at once or
 * the one picked in a spinner. onCreate sets up a bare layout, and WaitForLayout polls until that
 * layout is measured. afterFirstLayout then builds the per-activity BA, runs the process and
 * activity globals, and raises activity_create and activity_resume through processBA. Events
 * raised by name reach the static underscore handlers, which reach the views through mostCurrent,
 * so those handlers need a live current instance. Tapping an item opens matnfav, a long press
 * opens matnsher, and back returns to aval; each exit closes the cursor and the database first.
 */
package com.garverel.jahad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class favorite extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static handler reaches its views
	 * through it, so they must only run while an instance is current.
	 */
	public static favorite mostCurrent;
	/**
	 * Reset to false by each onCreate and set once by WaitForLayout, which stops the layout poll
	 * from running afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised; while true, onCreate builds
	 * processBA instead of finishing an older instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process on the first onCreate and reused by every later instance.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while null, onCreateOptionsMenu adds nothing and returns
     * false unless a hook handled the menu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing, so the next onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null until the first key press, then caches whether an activity_keypress handler exists so
     * the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
        public Common __c = null;
/**
 * Numeric id parsed from a tapped item's value just before matnfav is started.
 */
public static int _id = 0;
public static int _a = 0;
public static int _resnum = 0;
/**
 * Spinner index: 0 means all categories, and n of 1 or more means row n-1 of the type = 1 category
 * query.
 */
public static int _kindposition = 0;
public static String _meghdar2 = "";
public static String _dbpath = "";
/**
 * Table name concatenated straight into the SELECT text by the list loaders, so it must hold a
 * valid table name before they run.
 */
public static String _table = "";
public static String _tblname = "";
public static String _bookname = "";
public static String _backname = "";
public static String _id2 = "";
/**
 * One connection for the process, built in _process_globals, opened in _activity_create when not
 * yet initialized, and closed before each exit.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bit1 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
/**
 * Reused for several queries in turn; each user sets it, reads it and closes it before the next
 * one.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _help = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _goll = null;
public anywheresoftware.b4a.objects.ButtonWrapper _golr = null;
public anywheresoftware.b4a.objects.ButtonWrapper _spinback = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bit3 = null;
public com.garverel.jahad.main _main = null;
public com.garverel.jahad.aval _aval = null;
public com.garverel.jahad.favorite _favorite = null;
public com.garverel.jahad.listsher _listsher = null;
public com.garverel.jahad.category _category = null;
public com.garverel.jahad.result _result = null;
public com.garverel.jahad.matnsher _matnsher = null;
public com.garverel.jahad.matnfav _matnfav = null;
public com.garverel.jahad.search _search = null;
public com.garverel.jahad.ma _ma = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _kind = null;
public com.garverel.jahad.notification _notification = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation in a process builds processBA and loads the handlers of this class;
        // later creations reuse it.
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.garverel.jahad", "com.garverel.jahad.favorite");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (favorite).");
                previous.finish();
            }
        }
        processBA.runHook("oncreate", this, null);
        // request the window without a title bar, full screen
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Both window settings must come before setContentView below, since Android rejects
        // requestFeature once content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Cleared so nothing uses the previous instance's BA until afterFirstLayout installs a new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The BA for the activity needs real view sizes, so its setup waits for WaitForLayout to
        // see a measured width.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        // Another instance may have become current during the wait; only the current one sets
        // itself up.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.garverel.jahad", "com.garverel.jahad.favorite");
            // Kept as a weak reference so the shared process BA does not keep a finished activity
            // alive.
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "com.garverel.jahad.favorite", processBA, activityBA,
                        _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Process globals run before activity globals, and both run before activity_create,
            // whose handler calls Initialize on the wrappers that _globals creates.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (favorite) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // Cleared only after activity_create, so the handler sees true just once per process.
            isFirst = false;
            // Running activity_create can lead to a pause, which clears mostCurrent; resume is
            // raised only if this instance is still current.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (favorite) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        // Reached by reflection because the method exists only from Honeycomb on;
                        // it rebuilds the menu with any items added during create.
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A hook that returns true takes over the menu and the stored items are skipped; with
        // neither a hook nor items the method returns false and no menu is shown.
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            handled = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        if (item.addToBar) {
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lower-cased so that the listener raises "<name>_click" in the
                // same case the handlers are looked up by.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The action-bar home button is routed to activity_actionbarhomeclick, and every other
        // item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return favorite.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // the back key is handled asynchronously on newer platforms
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // The key is reported as handled at once, and the posted task later runs the
                // handler and decides whether to finish.
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            // Other keys run the handler synchronously; when it declines, the key falls through to
            // the default handling.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result, when no value came back, counts as handled, so the default handling
            // is skipped.
            if (result == null || result) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is null when the pause comes before afterFirstLayout has run, and then nothing
        // is raised.
        if (_activity != null) {
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (favorite) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            processBA.setActivityPaused(true);
            // Cleared so that posted tasks such as ResumeMessage and WaitForLayout see no current
            // instance while paused.
            mostCurrent = null;
            // Only an instance that is not finishing is remembered for the next onCreate to
            // finish.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume activityBA is still null and afterFirstLayout raises activity_resume
        // itself; later resumes post a ResumeMessage instead.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to processBA first, then to the hook, which receives only the two codes and
        // not the intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static void initializeProcessGlobals() {
        try {
            // The globals of the whole process live in the package's main class and are called by
            // reflection; any failure becomes an unchecked RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
// Values are built by the list loaders as id + "@" + table; for example "12@t1" gives _id2 "12",
// _table "t1" and _id 12. A value with no "@" leaves _fg with one element.
String _meghdar = BA.ObjectToString(_value);
String[] _fg = new String[2];
Arrays.fill(_fg,"");
// item values are stored as "id@table"
_fg = Regex.Split("@",_meghdar);
_id2 = _fg[0];
_table = _fg[1];
_id = (int) (Double.parseDouble(_id2));
// The cursor and the connection are closed before the screen is left; _activity_create opens the
// connection again only when IsInitialized reports false.
mostCurrent._cur.Close();
_sql1.Close();
Common.StartActivity(mostCurrent.activityBA,matnfav.getObject());
// Finishing after the start removes this screen from the back stack, so back on the next screen
// does not return here.
mostCurrent._activity.Finish();
return "";
}
public static String  _listview1_itemlongclick(int _position,Object _value) throws Exception{
String _meghdar = BA.ObjectToString(_value);
String[] _fg = new String[2];
Arrays.fill(_fg,"");
_fg = Regex.Split("@",_meghdar);
_id2 = _fg[0];
_table = _fg[1];
mostCurrent._cur.Close();
_sql1.Close();
// A long press passes the table to both listsher and category and the id to listsher, then opens
// matnsher instead of matnfav.
listsher._table = _table;
category._table = _table;
listsher._id = (int) (Double.parseDouble(_id2));
Common.StartActivity(mostCurrent.activityBA,matnsher.getObject());
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_create(boolean _firstTime) throws Exception{
// The database lives in a folder under the external storage root, not in app-private storage.
_dbpath = File.getDirRootExternal()+"/Jahad_Akbar";
if (!File.Exists(_dbpath,"db.db")) { 
// The bundled copy is written only when no file exists, so an existing file and its f flags are
// kept across launches.
File.Copy(File.getDirAssets(),"db.db",_dbpath,"db.db");
 };
if (!_sql1.IsInitialized()) { 
_sql1.Initialize(_dbpath,"db.db",false);
 };
mostCurrent._bit1.Initialize(File.getDirAssets(),"fav.jpg");
mostCurrent._activity.SetBackgroundImage(mostCurrent._bit1.getObject());
mostCurrent._spinback.Initialize(mostCurrent.activityBA,"spinback");
// spinback is added first at the same rectangle as the spinner, so it sits underneath; the
// spinner's colour is set to transparent below so this image shows through.
mostCurrent._activity.AddView((View)(mostCurrent._spinback.getObject()),Common.PerXToCurrent(10.0F, mostCurrent.activityBA),Common.PerYToCurrent(8.0F, mostCurrent.activityBA),Common.PerXToCurrent(80.0F, mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent._bit3.Initialize(File.getDirAssets(),"spinback.png");
mostCurrent._spinback.SetBackgroundImage(mostCurrent._bit3.getObject());
mostCurrent._kind.Initialize(mostCurrent.activityBA,"Kind");
mostCurrent._activity.AddView((View)(mostCurrent._kind.getObject()),Common.PerXToCurrent(10.0F, mostCurrent.activityBA),Common.PerYToCurrent(8.0F, mostCurrent.activityBA),Common.PerXToCurrent(80.0F, mostCurrent.activityBA),Common.DipToCurrent(50));
mostCurrent._kind.setColor(Colors.ARGB(0,255,255,255));
mostCurrent._kind.setTextSize(14.0F);
// first entry selects all categories
mostCurrent._kind.Add("\u0647\u0645\u0647");
// Spinner entries follow this query's row order after the leading entry; _kind_itemclick re-runs
// the same query and relies on that order to map an index to a table.
mostCurrent._cur.setObject(_sql1.ExecQuery("SELECT list,id FROM tbl_category WHERE type = 1"));
final int limit = mostCurrent._cur.getRowCount()-1;
for (int _i = 0 ; _i <= limit; _i++) {
mostCurrent._cur.setPosition(_i);
String _list = mostCurrent._cur.GetString("list");
mostCurrent._kind.Add(_list);
 }
mostCurrent._cur.Close();
mostCurrent._listview1.Initialize(mostCurrent.activityBA,"listview1");
BitmapDrawable _s = new BitmapDrawable();
_s.Initialize(Common.LoadBitmap(File.getDirAssets(),"btn-LIST.png").getObject());
mostCurrent._listview1.setColor(Colors.Transparent);
mostCurrent._listview1.setScrollingBackgroundColor(Colors.Transparent);
// The list starts just under the spinner at 8% + 50dip and ends at 92.5% of the height. For
// example, with a 1000 px height and 50dip = 100 px, top = 180 and height = 925 - 100 - 80 = 745,
// so it ends at 925, above the back button at 94.15%.
mostCurrent._activity.AddView((View)(mostCurrent._listview1.getObject()),Common.PerXToCurrent(10.0F, mostCurrent.activityBA),Common.PerYToCurrent(8.0F, mostCurrent.activityBA)+Common.DipToCurrent(50),Common.PerXToCurrent(80.0F, mostCurrent.activityBA),Common.PerYToCurrent(92.5F, mostCurrent.activityBA)-Common.DipToCurrent(50)-Common.PerYToCurrent(8.0F, mostCurrent.activityBA));
mostCurrent._listview1.getSingleLineLayout().setItemHeight(Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
mostCurrent._listview1.getSingleLineLayout().Label.setTextSize(14.0F);
mostCurrent._listview1.getSingleLineLayout().Label.setLeft(0);
mostCurrent._listview1.getSingleLineLayout().Background = _s.getObject();
mostCurrent._listview1.getSingleLineLayout().Label.setTextColor(Colors.Black);
mostCurrent._listview1.getSingleLineLayout().Label.setGravity(Gravity.CENTER);
mostCurrent._btnback.Initialize(mostCurrent.activityBA,"btnback");
// Left 46% plus width 8% centres the back button on the 50% line.
mostCurrent._activity.AddView((View)(mostCurrent._btnback.getObject()),Common.PerXToCurrent(46.0F, mostCurrent.activityBA),Common.PerYToCurrent(94.15F, mostCurrent.activityBA),Common.PerXToCurrent(8.0F, mostCurrent.activityBA),Common.PerYToCurrent(4.7F, mostCurrent.activityBA));
mostCurrent._bit3.Initialize(File.getDirAssets(),"menu_back.png");
mostCurrent._btnback.SetBackgroundImage(mostCurrent._bit3.getObject());
mostCurrent._goll.Initialize(mostCurrent.activityBA,"goll");
// goll covers the left edge from 8% to 50% of the height, and golr the right edge from 52% to 94%.
mostCurrent._activity.AddView((View)(mostCurrent._goll.getObject()),Common.PerXToCurrent(0.0F, mostCurrent.activityBA),Common.PerYToCurrent(8.0F, mostCurrent.activityBA),Common.PerXToCurrent(14.0F, mostCurrent.activityBA),Common.PerYToCurrent(42.0F, mostCurrent.activityBA));
mostCurrent._bit3.Initialize(File.getDirAssets(),"goll.png");
mostCurrent._goll.SetBackgroundImage(mostCurrent._bit3.getObject());
mostCurrent._golr.Initialize(mostCurrent.activityBA,"golr");
mostCurrent._activity.AddView((View)(mostCurrent._golr.getObject()),Common.PerXToCurrent(86.2F, mostCurrent.activityBA),Common.PerYToCurrent(52.0F, mostCurrent.activityBA),Common.PerXToCurrent(14.0F, mostCurrent.activityBA),Common.PerYToCurrent(42.0F, mostCurrent.activityBA));
mostCurrent._bit3.Initialize(File.getDirAssets(),"golr.png");
mostCurrent._golr.SetBackgroundImage(mostCurrent._bit3.getObject());
return "";
}
public static String  _loadlistviewdataforall() throws Exception{
// The progress dialog cannot be cancelled, and DoEvents right after lets it draw before the slow
// load begins.
Common.ProgressDialogShow2(mostCurrent.activityBA,"\u0644\u0637\u0641\u0627 \u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f ...",false);
Common.DoEvents();
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.RIGHT);
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setGravity(Gravity.RIGHT);
// The icon is placed 14% of the screen width in from the list's right edge; the labels start at 0
// and are 2% narrower than the list.
mostCurrent._listview1.getTwoLinesAndBitmap().ImageView.setLeft(mostCurrent._listview1.getWidth()-Common.PerXToCurrent(14.0F, mostCurrent.activityBA));
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setLeft(0);
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setLeft(0);
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setWidth(mostCurrent._listview1.getWidth()-Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setWidth(mostCurrent._listview1.getWidth()-Common.PerXToCurrent(2.0F, mostCurrent.activityBA));
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextColor(Colors.Black);
mostCurrent._listview1.setScrollingBackgroundColor(Colors.Transparent);
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextSize(20.0F);
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextSize(16.0F);
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.RGB(1,7,57));
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTypeface(TypefaceWrapper.LoadFromAssets("bkoodkbd.ttf"));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTypeface(TypefaceWrapper.LoadFromAssets("byekan+.ttf"));
mostCurrent._listview1.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(70));
BitmapDrawable _r = new BitmapDrawable();
_r.Initialize(Common.LoadBitmap(File.getDirAssets(),"btn-list.png").getObject());
mostCurrent._listview1.getTwoLinesAndBitmap().Background = _r.getObject();
mostCurrent._listview1.Invalidate();
mostCurrent._listview1.Clear();
mostCurrent._listview1.setVisible(true);
Bitmap _bitmap1 = Common.LoadBitmap(File.getDirAssets(),"babicon.png").getObject();
// _cur1 walks the categories while _cur queries each category's table, so two cursors are open at
// once.
mostCurrent._cur1.setObject(_sql1.ExecQuery("SELECT * FROM tbl_category WHERE type = 1"));
final int categoryLimit = mostCurrent._cur1.getRowCount()-1;
for (int _i = 0 ; _i <= categoryLimit; _i++) {
mostCurrent._cur1.setPosition(_i);
_table = mostCurrent._cur1.GetString("tbl");
_tblname = mostCurrent._cur1.GetString("list");
// The tbl column supplies the table name, which is concatenated directly into the SELECT text.
mostCurrent._cur.setObject(_sql1.ExecQuery("SELECT * FROM "+_table+" WHERE f = 1"));
int rowCount = mostCurrent._cur.getRowCount();
_resnum += rowCount;
final int rowLimit = rowCount-1;
for (int _row = 0 ; _row <= rowLimit; _row++) {
mostCurrent._cur.setPosition(_row);
_a = mostCurrent._cur.GetInt("id");
// The first line shows the category name and the second the row's list text; the hidden value is
// id@table, the form the click handlers split.
mostCurrent._listview1.AddTwoLinesAndBitmap2(_tblname,mostCurrent._cur.GetString("list"),_bitmap1,BA.NumberToString(_a)+"@"+_table);
// keep the UI responsive while filling the list
if (_row%5==0) { 
// Rows 0, 5 and 10 of a 12-row table call DoEvents, three calls in all.
Common.DoEvents();};
 }
mostCurrent._cur.Close();
 }
_resnum = 0;
mostCurrent._cur.Close();
mostCurrent._cur1.Close();
// show the help overlay only once
if (!File.Exists(File.getDirInternal(),"helpfavorite.txt")) { 
// The file's contents are never read and only its existence matters, so the overlay is shown on
// the first list load and never again.
File.WriteString(File.getDirInternal(),"helpfavorite.txt","1");
mostCurrent._help.Initialize(mostCurrent.activityBA,"help");
mostCurrent._activity.AddView((View)(mostCurrent._help.getObject()),Common.PerXToCurrent(0.0F, mostCurrent.activityBA),Common.PerYToCurrent(0.0F, mostCurrent.activityBA),Common.PerXToCurrent(100.0F, mostCurrent.activityBA),Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
mostCurrent._bit3.Initialize(File.getDirAssets(),"helplong.png");
mostCurrent._help.SetBackgroundImage(mostCurrent._bit3.getObject());
 };
// Hidden only after every table has been read and the help check has run.
Common.ProgressDialogHide();
return "";
}
public static String  _activity_resume() throws Exception{
// The spinner index and table come from matnfav's statics, so returning from matnfav reopens the
// same category.
_kindposition = matnfav._kindposition;
mostCurrent._kind.setSelectedIndex(matnfav._kindposition);
_table = matnfav._table;
_backname = "matnsher.jpg";
mostCurrent._listview1.Clear();
// Index 0 loads every category; any other index loads the single table held in _table.
switch (BA.switchObjectToInt(_kindposition,0)) {
case 0: {
_loadlistviewdataforall();
 break; }
default: {
_loadlistviewdata();
 break; }
}
;
return "";
}
public static String  _loadlistviewdata() throws Exception{
// Same one-time help check as in the all-categories loader, so whichever loader runs first shows
// the overlay.
if (!File.Exists(File.getDirInternal(),"helpfavorite.txt")) { 
File.WriteString(File.getDirInternal(),"helpfavorite.txt","1");
mostCurrent._help.Initialize(mostCurrent.activityBA,"help");
mostCurrent._activity.AddView((View)(mostCurrent._help.getObject()),Common.PerXToCurrent(0.0F, mostCurrent.activityBA),Common.PerYToCurrent(0.0F, mostCurrent.activityBA),Common.PerXToCurrent(100.0F, mostCurrent.activityBA),Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
mostCurrent._bit3.Initialize(File.getDirAssets(),"helplong.png");
mostCurrent._help.SetBackgroundImage(mostCurrent._bit3.getObject());
 };
// One table only, with single-line items and no category name; each item still carries id@table
// for the click handlers.
mostCurrent._cur.setObject(_sql1.ExecQuery("SELECT list,id FROM "+_table+" WHERE f = 1"));
final int limit = mostCurrent._cur.getRowCount()-1;
for (int _f = 0 ; _f <= limit; _f++) {
mostCurrent._cur.setPosition(_f);
_a = mostCurrent._cur.GetInt("id");
mostCurrent._listview1.AddSingleLine2(mostCurrent._cur.GetString("list"),BA.NumberToString(_a)+"@"+_table);
 }
mostCurrent._cur.Close();
return "";
}
public static String  _kind_itemclick(int _position,Object _value) throws Exception{
_kindposition = _position;
if (_position!=0) { 
// The category query is run again to turn the spinner index into a table name.
mostCurrent._cur.setObject(_sql1.ExecQuery("SELECT * FROM tbl_category WHERE type = 1"));
// spinner index 0 is the "all" entry, so categories are shifted by one
mostCurrent._cur.setPosition(_position-1);
_table = mostCurrent._cur.GetString("tbl");
mostCurrent._cur.Close();
_backname = "matnsher.jpg";
mostCurrent._listview1.Clear();
_loadlistviewdata();
 }else {
_backname = "matnsher.jpg";
mostCurrent._listview1.Clear();
_loadlistviewdataforall();
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returning true for back tells HandleKeyDelayed the key is handled, so it does not call finish;
// this method finishes the screen itself after starting aval. Other keys return false and fall
// through to the default handling.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
Common.StartActivity(mostCurrent.activityBA,aval.getObject());
mostCurrent._activity.Finish();
mostCurrent._cur.Close();
_sql1.Close();
return true;
 }else {
return false;
 }
}
/**
 * Bitmaps are recycled when the user closes the screen; on other pauses they are drawn again on
 * resume. _bit3 holds only the last image loaded into it. Failures
 * are recorded, not rethrown.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Reflection is used to call recycle on the Android bitmaps held inside the wrappers.
try { 
Reflection _bit1Reflection = new Reflection();
Reflection _bit3Reflection = new Reflection();
_bit1Reflection.Target = mostCurrent._bit1.getObject();
_bit3Reflection.Target = mostCurrent._bit3.getObject();
// Recycling happens only when the user closed the screen, not on other pauses.
if (_userclosed) { 
_bit1Reflection.RunMethod("recycle");
_bit3Reflection.RunMethod("recycle");
 };
 } 
       catch (Exception e) {
			// A failure is recorded on processBA, and the pause continues without throwing.
			processBA.setLastException(e);
 };
return "";
}
public static String  _btnback_click() throws Exception{
// Same exit as the back key: start aval, finish, then close the cursor and the connection.
Common.StartActivity(mostCurrent.activityBA,aval.getObject());
mostCurrent._activity.Finish();
mostCurrent._cur.Close();
_sql1.Close();
return "";
}
public static String  _globals() throws Exception{
// Each new instance gets fresh wrappers, created before activity_create calls Initialize on them;
// the shared static connection is not touched here.
mostCurrent._bit1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._cur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._help = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bit3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._goll = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._golr = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._spinback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._kind = new anywheresoftware.b4a.objects.SpinnerWrapper();
_table = "";
_tblname = "";
_bookname = "";
_backname = "";
return "";
}
public static String  _process_globals() throws Exception{
_meghdar2 = "";
_dbpath = "";
_id2 = "";
// Created but not opened; _activity_create opens it on the database file.
_sql1 = new anywheresoftware.b4a.sql.SQL();
_kindposition = 0;
return "";
}
public static String  _help_click() throws Exception{
// The overlay is only hidden and stays in the view tree until the activity ends.
mostCurrent._help.setVisible(false);
return "";
}

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // The task does nothing when the instance it was posted for has been collected or is
            // no longer current.
            if (favorite.mostCurrent != null && favorite.mostCurrent == activity.get()) {
                favorite.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (favorite) Resume **");
                favorite.processBA.raiseEvent(favorite.mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) favorite.processBA.raiseEvent2(favorite.this._activity, false, "activity_keypress",
                    false, keyCode);
            // Only an explicit false means the handler declined; then back finishes the activity,
            // while a null or true result counts as handled.
            if (result != null && !result) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    favorite.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item's title is passed as the sender of the click event.
            favorite.processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Polling stops once setup has run or when no instance is current, which happens after
            // a pause.
            if (!favorite.afterFirstLayout && favorite.mostCurrent != null) {
                // poll until the layout has been measured
                if (favorite.mostCurrent.layout.getWidth() == 0) {
                    // A width of 0 means the layout has not been measured; the task posts itself
                    // again every 5 ms with no retry limit.
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // The measured size is copied into the layout params as fixed pixel values
                    // before afterFirstLayout builds the views.
                    favorite.mostCurrent.layout.getLayoutParams().height = favorite.mostCurrent.layout.getHeight();
                    favorite.mostCurrent.layout.getLayoutParams().width = favorite.mostCurrent.layout.getWidth();
                    favorite.afterFirstLayout = true;
                    favorite.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
