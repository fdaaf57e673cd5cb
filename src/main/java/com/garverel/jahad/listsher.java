/*
 * Shows the rows of one SQLite table as a list screen, on the B4A Android runtime. The database
 * file is copied from assets to external storage and opened, and every row becomes one list item
 * tagged "id@table". Two toggle buttons re-query the table filtered on column f or on column read,
 * a search result can narrow the list with LIKE, and tapping a row whose t column is 1 opens the
 * matnsher activity. Android lifecycle callbacks are forwarded as B4A events through processBA.
 * All the static handlers reach views, cursor and buttons through mostCurrent, so they act on
 * whichever instance is current. The filter state lives in static fields and survives a new
 * instance.
 */
package com.garverel.jahad;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Android Activity that hosts the B4A runtime for this screen: onCreate waits for the first layout
 * pass, then afterFirstLayout builds the activity-level BA and raises the globals, activity_create
 * and activity_resume events in that order.
 */
public class listsher extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static event handler below
	 * dereferences it, so they only work while an instance is in the foreground.
	 */
	public static listsher mostCurrent;
	/**
	 * Reset to false by each onCreate so that WaitForLayout calls afterFirstLayout exactly once
	 * for that creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; onCreate uses it to
	 * decide whether to build processBA, and it is passed to activity_create as the first-time
	 * flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * These two constants are read in onCreate to drop the title bar and set the fullscreen window
	 * flag before the content view is installed.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weakly holds an instance that was paused without finishing, so a later onCreate can finish
     * it if it is a different object; cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;

    public static boolean _firstload = true;
    /**
     * Filled by _listview1_itemclick from the two halves of a tapped item's "id@table" tag.
     */
    public static String _id2 = "";
    public static String _dbpath = "";
    /**
     * LIKE pattern body used by _loadlistviewdata; set from the search result in _activity_resume.
     */
    public static String _filter = "";
    public static String _table = "";
    /**
     * Process-wide SQL connection shared by every instance; created in _process_globals and opened
     * lazily in _activity_create.
     */
    public static SQL _sql1 = null;
    public static int _folder = 0;
    /**
     * Toggle flags with values 0 or 1; turning one on forces the other to 0, and _activity_resume
     * replays whichever is on after returning from another screen.
     */
    public static int _readshow = 0;
    public static int _favshow = 0;
    public static int _a = 0;
    public static int _id = 1;
    public Common __c = null;
    public CanvasWrapper.BitmapWrapper _bit1 = null;
    public ListViewWrapper _listview1 = null;
    public SQL.CursorWrapper _cur = null;
    public ButtonWrapper _btnback = null;
    public ButtonWrapper _btnread = null;
    public ButtonWrapper _btnfav = null;
    public ButtonWrapper _goll = null;
    public ButtonWrapper _golr = null;
    public CanvasWrapper.BitmapWrapper _fav1 = null;
    public CanvasWrapper.BitmapWrapper _fav2 = null;
    public CanvasWrapper.BitmapWrapper _read1 = null;
    public CanvasWrapper.BitmapWrapper _read2 = null;
    public CanvasWrapper.BitmapWrapper _bit3 = null;
    public main _main = null;
    public result _result = null;
    public matnsher _matnsher = null;
    public category _category = null;
    public matnfav _matnfav = null;
    public search _search = null;
    public ma _ma = null;
    public notification _notification = null;
    public CanvasWrapper.BitmapWrapper _bitmap1 = null;
    
	/**
	 * Class handle used by Common.StartActivity elsewhere to launch this screen.
	 */
	public static Class<?> getObject() {
		return listsher.class;
	}
    /**
     * Lazily cached results of processBA.subExists, so the lookup happens at most once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA, loads the event subs and sets
        // the device scale; later creations reuse the static processBA.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.garverel.jahad", "com.garverel.jahad.listsher");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (listsher).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        // requestFeature has to run before setContentView below, which is why the window setup
        // precedes the layout.
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
   
		mostCurrent = this;
        // Drops the stale activity BA reference until afterFirstLayout sets a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        _firstload = true;
	    // The layout has no size yet, so WaitForLayout is polled every 5 ms until it does.
	    BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Polls until the root layout has a non-zero width, then fixes its LayoutParams to the
	 * measured size, so that the percentage-based positions used in _activity_create are computed
	 * from real dimensions.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null if the activity was paused before its first layout, and in that
			// case initialisation is abandoned.
			if (mostCurrent == null)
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
        // A newer instance may have become current while this one waited, and only the current one
        // initialises.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garverel.jahad", "com.garverel.jahad.listsher");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.garverel.jahad.listsher", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are initialised through the main class, found by reflection; any failure
        // there is rethrown unchecked and aborts creation.
        initializeProcessGlobals();		
        // Raises _globals, which creates fresh view and bitmap wrappers on mostCurrent; this has
        // to happen before activity_create calls Initialize on them.
        initializeGlobals();
        
        BA.LogInfo("** Activity (listsher) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If the create handler led to this instance being paused (onPause clears mostCurrent),
		// resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (listsher) Resume **");
        // On the first creation resume is raised directly; later resumes come from ResumeMessage,
        // posted by onResume once activityBA exists.
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Rebuilds the options menu so that items added during activity_create are shown.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler sub exists for it, and
            // reflection errors are just logged.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook returning true takes over menu creation completely.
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
			// Each item raises "<eventname>_click" with the name lower-cased, through
			// B4AMenuItemsClickListener.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is routed to activity_actionbarhomeclick and other items go to the default
    // handling.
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
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Forwards a menu tap to the B4A event fixed at construction, passing the item title as the
	 * sender.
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
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // From API 18, Back is consumed at once and the keypress event is posted to run later
            // on the message loop; other keys, and Back on older versions, run the event
            // synchronously.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
               
                        HandleKeyDelayed hke = new HandleKeyDelayed();
                        hke.kc = keyCode;
                        BA.handler.post(hke);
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
		 * A null or true result from activity_keypress consumes the key; false on Back finishes
		 * the activity, and false on any other key lets the system handle it.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key down, a null or true result consumes the key and false passes it on.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the activity is paused before afterFirstLayout ran, and then
        // no pause event is raised.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (listsher) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The isFinishing flag is what activity_pause receives as UserClosed.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending WaitForLayout and ResumeMessage runs do nothing for
        // this instance.
        mostCurrent = null;

        // Only an instance that is not finishing is remembered, for the next onCreate to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the weak reference so a destroyed instance is never finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on the next message-loop pass, but only if the activity it was
     * created for is still the current one.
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
            BA.LogInfo("** Activity (listsher) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results are passed to processBA first, and the hook sees only the two codes, not the
		// data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals below.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

/**
 * Handles a list tap. Example: the value "12@tbl" splits into _id2 "12" and _table "tbl", and _id
 * becomes 12. Column t is then read at the tapped position from the cursor left by the last query.
 * For t equal to 1, the cursor and database are closed before matnsher starts and this screen
 * finishes. Any other t value leaves the screen as it is.
 */
public static String _listview1_itemclick(int _position, Object _value) throws Exception {
String _v = BA.ObjectToString(_value);
String[] _s = new String[2];
Arrays.fill(_s, "");
// item values have the form "id@table"
_s = Regex.Split("@", _v);
_id2 = _s[0];
_table = _s[1];
// Parsed as a double and then truncated, so "12" gives 12.
_id = (int) Double.parseDouble(_id2);
mostCurrent._cur.setPosition(_position);
_folder = mostCurrent._cur.GetInt("t");
if (_folder == 1) {
search._natije = "";
mostCurrent._cur.Close();
_sql1.Close();
Common.StartActivity(mostCurrent.activityBA, matnsher.getObject());
mostCurrent._activity.Finish();
}
return "";
}
/**
 * Builds the whole screen: makes sure the database file exists on external storage, opens it once
 * per process, loads the images, styles the three ListView layouts, fills the list from the table
 * named by category._table, then adds and positions the four buttons.
 */
public static String _activity_create(boolean _firsttime) throws Exception {
_table = category._table;
_dbpath = File.getDirRootExternal() + "/Jahad_Akbar";
// On first run the bundled database is copied out of the assets; an existing copy is never
// overwritten.
if (!File.Exists(_dbpath, "db.db")) {
File.Copy(File.getDirAssets(), "db.db", _dbpath, "db.db");
}
if (!_sql1.IsInitialized()) {
_sql1.Initialize(_dbpath, "db.db", false);
}
mostCurrent._bit1.Initialize(File.getDirAssets(), "matnsher.jpg");
mostCurrent._activity.SetBackgroundImage(mostCurrent._bit1.getObject());
mostCurrent._bitmap1.Initialize(File.getDirAssets(), "babicon.png");
mostCurrent._fav1.Initialize(File.getDirAssets(), "fav_remove.png");
mostCurrent._fav2.Initialize(File.getDirAssets(), "fav_add.png");
mostCurrent._read1.Initialize(File.getDirAssets(), "read_remove.png");
mostCurrent._read2.Initialize(File.getDirAssets(), "read_show.png");
// The event prefix "listview1" is what routes taps to _listview1_itemclick.
mostCurrent._listview1.Initialize(mostCurrent.activityBA, "listview1");
BitmapDrawable _singlebg = new BitmapDrawable();
_singlebg.Initialize(Common.LoadBitmap(File.getDirAssets(), "btn-list.png").getObject());
BitmapDrawable _twolinesbg = new BitmapDrawable();
_twolinesbg.Initialize(Common.LoadBitmap(File.getDirAssets(), "sarfasl.png").getObject());
BitmapDrawable _bitmapbg = new BitmapDrawable();
_bitmapbg.Initialize(Common.LoadBitmap(File.getDirAssets(), "bab.png").getObject());
mostCurrent._listview1.setColor(Colors.Transparent);
mostCurrent._listview1.setScrollingBackgroundColor(Colors.Transparent);
// Left 10% of width, top 11% of height, 80% wide and 81.5% tall, all measured against the laid-out
// activity.
mostCurrent._activity.AddView(mostCurrent._listview1.getObject(),
        Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
        Common.PerYToCurrent(11.0F, mostCurrent.activityBA),
        Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
        Common.PerYToCurrent(81.5F, mostCurrent.activityBA));
mostCurrent._listview1.getSingleLineLayout().setItemHeight(Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
mostCurrent._listview1.getTwoLinesLayout().setItemHeight(Common.PerYToCurrent(8.0F, mostCurrent.activityBA));
mostCurrent._listview1.getSingleLineLayout().Label.setTextSize(14.0F);
mostCurrent._listview1.getTwoLinesLayout().Label.setTextSize(15.0F);
mostCurrent._listview1.getTwoLinesLayout().Label.setLeft(0);
mostCurrent._listview1.getSingleLineLayout().Label.setLeft(0);
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextSize(15.0F);
// The second line is shrunk and hidden, so two-line items show only their first text over their
// own background.
LabelWrapper _secondlabel = mostCurrent._listview1.getTwoLinesLayout().SecondLabel;
_secondlabel.setTextSize(1.0F);
_secondlabel.setVisible(false);
mostCurrent._listview1.getSingleLineLayout().Background = _singlebg.getObject();
mostCurrent._listview1.getTwoLinesLayout().Background = _twolinesbg.getObject();
mostCurrent._listview1.getTwoLinesAndBitmap().Background = _bitmapbg.getObject();
mostCurrent._listview1.getSingleLineLayout().Label.setTextColor(Colors.Black);
mostCurrent._listview1.getTwoLinesLayout().Label.setTextColor(Colors.Black);
mostCurrent._listview1.getSingleLineLayout().Label.setGravity(Gravity.CENTER);
mostCurrent._listview1.getTwoLinesLayout().Label.setGravity(Gravity.CENTER);
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setGravity(Gravity.CENTER);
// The bitmap layout likewise drops its second label, leaving the icon and one text.
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.RemoveView();
mostCurrent._listview1.getTwoLinesAndBitmap().setItemHeight(Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
mostCurrent._listview1.getTwoLinesLayout().Label
        .setHeight(mostCurrent._listview1.getSingleLineLayout().Label.getHeight());
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setLeft(0);
mostCurrent._listview1.getTwoLinesAndBitmap().Label
        .setHeight(mostCurrent._listview1.getSingleLineLayout().Label.getHeight());
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextColor(Colors.Black);
// Loads every row of the table; the table name is concatenated into the SQL text, not bound.
mostCurrent._cur.setObject(_sql1.ExecQuery("SELECT * FROM " + _table));
// For an empty table _last is -1, so the loop adds nothing.
int _last = mostCurrent._cur.getRowCount() - 1;
for (int _i = 0; _i <= _last; _i++) {
mostCurrent._cur.setPosition(_i);
_a = mostCurrent._cur.GetInt("id");
// Example: id 7 in table "tbl" gives the tag "7@tbl", which _listview1_itemclick splits apart
// again.
String _tag = BA.NumberToString(_a) + "@" + _table;
int _t = mostCurrent._cur.GetInt("t");
// Rows with t 0 use the two-line layout with an empty second line, and rows with t 1 use the
// bitmap or single-line layout; other t values add no item.
if (_t == 0) {
mostCurrent._listview1.AddTwoLines2(mostCurrent._cur.GetString("list"), "", _tag);
}
if (_t == 1) {
// unread entries are shown with an icon
if (mostCurrent._cur.GetInt("read") == 0) {
mostCurrent._listview1.AddTwoLinesAndBitmap2(mostCurrent._cur.GetString("list"), "",
        mostCurrent._bitmap1.getObject(), _tag);
} else {
mostCurrent._listview1.AddSingleLine2(mostCurrent._cur.GetString("list"), _tag);
}
}
}
mostCurrent._btnback.Initialize(mostCurrent.activityBA, "btnback");
// The back button is centred near the bottom: 46% from the left, 8% wide.
mostCurrent._activity.AddView(mostCurrent._btnback.getObject(),
        Common.PerXToCurrent(46.0F, mostCurrent.activityBA),
        Common.PerYToCurrent(94.15F, mostCurrent.activityBA),
        Common.PerXToCurrent(8.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.7F, mostCurrent.activityBA));
// _bit3 is a scratch wrapper that is reloaded with a new image before each button's background is
// set.
mostCurrent._bit3.Initialize(File.getDirAssets(), "menu_searchweb.png");
mostCurrent._btnback.SetBackgroundImage(mostCurrent._bit3.getObject());
mostCurrent._goll.Initialize(mostCurrent.activityBA, "goll");
mostCurrent._activity.AddView(mostCurrent._goll.getObject(), Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
        Common.PerYToCurrent(8.0F, mostCurrent.activityBA), Common.PerXToCurrent(14.0F, mostCurrent.activityBA),
        Common.PerYToCurrent(42.0F, mostCurrent.activityBA));
mostCurrent._bit3.Initialize(File.getDirAssets(), "goll.png");
mostCurrent._goll.SetBackgroundImage(mostCurrent._bit3.getObject());
mostCurrent._golr.Initialize(mostCurrent.activityBA, "golr");
mostCurrent._activity.AddView(mostCurrent._golr.getObject(),
        Common.PerXToCurrent(86.2F, mostCurrent.activityBA),
        Common.PerYToCurrent(52.0F, mostCurrent.activityBA),
        Common.PerXToCurrent(14.0F, mostCurrent.activityBA),
        Common.PerYToCurrent(42.0F, mostCurrent.activityBA));
mostCurrent._bit3.Initialize(File.getDirAssets(), "golr.png");
mostCurrent._golr.SetBackgroundImage(mostCurrent._bit3.getObject());
mostCurrent._btnread.Initialize(mostCurrent.activityBA, "btnread");
mostCurrent._activity.AddView(mostCurrent._btnread.getObject(),
        Common.PerXToCurrent(89.0F, mostCurrent.activityBA), Common.PerYToCurrent(3.0F, mostCurrent.activityBA),
        Common.PerXToCurrent(8.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.7F, mostCurrent.activityBA));
mostCurrent._bit3.Initialize(File.getDirAssets(), "read_remove.png");
mostCurrent._btnread.SetBackgroundImage(mostCurrent._bit3.getObject());
mostCurrent._btnfav.Initialize(mostCurrent.activityBA, "btnfav");
mostCurrent._activity.AddView(mostCurrent._btnfav.getObject(),
        Common.PerXToCurrent(3.0F, mostCurrent.activityBA), Common.PerYToCurrent(3.0F, mostCurrent.activityBA),
        Common.PerXToCurrent(8.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.7F, mostCurrent.activityBA));
mostCurrent._bit3.Initialize(File.getDirAssets(), "fav_remove.png");
mostCurrent._btnfav.SetBackgroundImage(mostCurrent._bit3.getObject());
// The flag images then replace the initial button images; the static flags may still be 1 from an
// earlier instance.
_fav_check();
_read_check();
return "";
}
public static String  _btnback_click() throws Exception{
// Opens the platform search UI; the search result arrives later through _activity_resume.
_firstload = false;
_requestsearchbar();
return "";
}
/**
 * Toggles the f filter. Example: with _favshow 0 it becomes 1, the query gets " WHERE f = 1", and
 * the read toggle is switched off. With _favshow 1 it becomes 0 and all rows are listed again. The
 * list is then rebuilt from the new query.
 */
public static String  _btnfav_click() throws Exception{
String _where = "";
int _previous = _favshow;
if (_previous != 0) {
_favshow = 0;
_where = "";
}
if (_previous == 0) {
_favshow = 1;
_where = " WHERE f = 1";
_readshow = 0;
_read_check();
}
// The old items are cleared and the old cursor closed before the cursor wrapper is pointed at the
// new result.
mostCurrent._listview1.Clear();
mostCurrent._cur.Close();
mostCurrent._cur.setObject(_sql1.ExecQuery("SELECT * FROM " + _table + _where));
int _last = mostCurrent._cur.getRowCount() - 1;
for (int _i = 0; _i <= _last; _i++) {
mostCurrent._cur.setPosition(_i);
_a = mostCurrent._cur.GetInt("id");
String _tag = BA.NumberToString(_a) + "@" + _table;
int _t = mostCurrent._cur.GetInt("t");
if (_t == 0) {
mostCurrent._listview1.AddTwoLines2(mostCurrent._cur.GetString("list"), "", _tag);
}
if (_t == 1) {
if (mostCurrent._cur.GetInt("read") == 0) {
mostCurrent._listview1.AddTwoLinesAndBitmap2(mostCurrent._cur.GetString("list"), "",
        mostCurrent._bitmap1.getObject(), _tag);
} else {
mostCurrent._listview1.AddSingleLine2(mostCurrent._cur.GetString("list"), _tag);
}
}
}
// Scrolls back to the first item after a rebuild.
mostCurrent._listview1.SetSelection(0);
_fav_check();
return "";
}
/**
 * Same toggle pattern as _btnfav_click, but switching it on lists only rows with read = 0 and
 * switches the f toggle off.
 */
public static String  _btnread_click() throws Exception{
String _where = "";
int _previous = _readshow;
if (_previous != 0) {
_readshow = 0;
_where = "";
}
if (_previous == 0) {
_readshow = 1;
_favshow = 0;
_fav_check();
_where = " WHERE read = 0";
}
mostCurrent._listview1.Clear();
mostCurrent._cur.Close();
mostCurrent._cur.setObject(_sql1.ExecQuery("SELECT * FROM " + _table + _where));
int _last = mostCurrent._cur.getRowCount() - 1;
for (int _i = 0; _i <= _last; _i++) {
mostCurrent._cur.setPosition(_i);
_a = mostCurrent._cur.GetInt("id");
String _tag = BA.NumberToString(_a) + "@" + _table;
int _t = mostCurrent._cur.GetInt("t");
if (_t == 0) {
mostCurrent._listview1.AddTwoLines2(mostCurrent._cur.GetString("list"), "", _tag);
}
if (_t == 1) {
if (mostCurrent._cur.GetInt("read") == 0) {
mostCurrent._listview1.AddTwoLinesAndBitmap2(mostCurrent._cur.GetString("list"), "",
        mostCurrent._bitmap1.getObject(), _tag);
} else {
mostCurrent._listview1.AddSingleLine2(mostCurrent._cur.GetString("list"), _tag);
}
}
}
mostCurrent._listview1.SetSelection(0);
_read_check();
return "";
}
/**
 * Appends the rows whose list text contains _filter; the caller has to clear the list first.
 * Example: _filter "ab" binds "%ab%". Only the four columns that the loop reads are selected.
 */
public static String  _loadlistviewdata() throws Exception{
mostCurrent._cur.Close();
mostCurrent._cur.setObject(_sql1.ExecQuery2("SELECT id,list,t,read FROM " + _table + " WHERE list LIKE ?",
        new String[]{"%" + _filter + "%"}));
int _last = mostCurrent._cur.getRowCount() - 1;
for (int _i = 0; _i <= _last; _i++) {
mostCurrent._cur.setPosition(_i);
_a = mostCurrent._cur.GetInt("id");
String _tag = BA.NumberToString(_a) + "@" + _table;
int _t = mostCurrent._cur.GetInt("t");
if (_t == 0) {
mostCurrent._listview1.AddTwoLines2(mostCurrent._cur.GetString("list"), "", _tag);
}
if (_t == 1) {
if (mostCurrent._cur.GetInt("read") == 0) {
mostCurrent._listview1.AddTwoLinesAndBitmap2(mostCurrent._cur.GetString("list"), "",
        mostCurrent._bitmap1.getObject(), _tag);
} else {
mostCurrent._listview1.AddSingleLine2(mostCurrent._cur.GetString("list"), _tag);
}
}
}
return "";
}
/**
 * Resets matnsher._id to 0 on every key. Back returns to the category activity, closes the cursor
 * and database, and returns true so the key is consumed; other keys return false and reach the
 * system.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
matnsher._id = 0;
if (_keycode==KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,category.getObject());
mostCurrent._activity.Finish();
mostCurrent._cur.Close();
_sql1.Close();
return true;
 }else {
return false;
 }
}
/**
 * Bitmaps are recycled only when the user is closing the screen. Exceptions are stored through
 * setLastException rather than thrown, so pausing always completes.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
try {
Reflection _bit1Reflection = new Reflection();
Reflection _bit3Reflection = new Reflection();
_bit1Reflection.Target = mostCurrent._bit1.getObject();
_bit3Reflection.Target = mostCurrent._bit3.getObject();
if (_userclosed) { 
_bit1Reflection.RunMethod("recycle");
_bit3Reflection.RunMethod("recycle");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); }
return "";
}
public static String  _activity_resume() throws Exception{
// A successful search is consumed once: both toggles are reset, the state goes back to none, and
// the list is rebuilt with the search text as filter.
if (result._searchstate == result._ss_result_success) { 
_readshow = 0;
_favshow = 0;
_fav_check();
_read_check();
result._searchstate = result._ss_none;
_filter = result._searchresult;
mostCurrent._listview1.Clear();
_loadlistviewdata();
mostCurrent._listview1.SetSelection(0);
 }else {
// Otherwise the list selects the item before matnsher._id; for example an _id of 5 selects index
// 4.
mostCurrent._listview1.SetSelection(matnsher._id - 1);
 };
// A toggle that is on is first set to 0 so the click handler sees it off, turns it back on and
// re-runs the filtered query. After a successful search both toggles are already 0, so the search
// list is kept.
if (_readshow != 0) { 
_readshow = 0;
_btnread_click();
 };
if (_favshow != 0) { 
_favshow = 0;
_btnfav_click();
 };
return "";
}
/**
 * Creates new, uninitialised wrappers on the current instance at each creation; _activity_create
 * initialises them.
 */
public static String  _globals() throws Exception{
mostCurrent._bit1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._fav1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._fav2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._read1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._read2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnread = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnfav = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bit3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._goll = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._golr = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Resets the process-level strings and creates an unopened SQL object, which _activity_create
 * opens on demand.
 */
public static String  _process_globals() throws Exception{
_id2 = "";
_dbpath = "";
_filter = "";
_table = "";
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Shows fav_add.png when the f filter is on and fav_remove.png when it is off; the images were
 * loaded in _activity_create.
 */
public static String  _fav_check() throws Exception{
if (_favshow != 0) { 
mostCurrent._btnfav.SetBackgroundImage((mostCurrent._fav2.getObject()));
 }else {
mostCurrent._btnfav.SetBackgroundImage((mostCurrent._fav1.getObject()));
 };
return "";
}
/**
 * Shows read_show.png when the read filter is on and read_remove.png when it is off.
 */
public static String  _read_check() throws Exception{
if (_readshow != 0) { 
mostCurrent._btnread.SetBackgroundImage((mostCurrent._read2.getObject()));
 }else {
mostCurrent._btnread.SetBackgroundImage((mostCurrent._read1.getObject()));
 };
return "";
}
/**
 * Calls onSearchRequested on the current activity through reflection, which opens the platform
 * search UI.
 */
public static String  _requestsearchbar() throws Exception{
Reflection _reflect = new Reflection();
_reflect.Target = _reflect.GetActivity(processBA);
_reflect.RunPublicmethod("onSearchRequested", (Object[]) Common.Null, (String[]) Common.Null);
return "";
}
}
