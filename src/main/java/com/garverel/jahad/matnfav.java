/*
 * Shows one database row as an HTML page in a WebView, with buttons for night mode, background,
 * font, zoom, saving the scroll position, toggling the f column and sharing. onCreate builds the
 * process-wide BA and posts WaitForLayout, which waits until the layout has a size and then calls
 * afterFirstLayout. afterFirstLayout creates the activity BA, runs _globals and raises
 * activity_create and then activity_resume. _activity_create opens db.db, reads the row chosen in
 * _favorite and calls _replacetxt, which fills the tem.txt template and loads it. Page script
 * calls back through the "B4A" JavaScript interface into _night, _zoom_in, _zoom_out,
 * _getscroll_java and _getenteha_java, which write settings and render again. All of these share
 * static fields, and they reach per-instance views through mostCurrent.
 */
package com.garverel.jahad;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static handlers below hold the page state in static fields and reach views through mostCurrent,
 * so only one instance's views are used at a time.
 */
public class matnfav extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static handler dereferences it,
	 * so they rely on an instance being in the foreground.
	 */
	public static matnfav mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout, so afterFirstLayout runs at most once for
	 * each onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised. It decides whether onCreate builds
	 * processBA or finishes an older instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Stored in onPause when the instance is not finishing. A later onCreate finishes it so two
     * copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Reset to true in onCreate. Whichever of _getenteha_java or _t_tick runs first while it is
     * true clears it and calls _pos_load, so the saved-position prompt appears once. The night and
     * zoom buttons clear it before the page reloads so the prompt does not come back.
     */
    public static boolean _firstload = true;
    /**
     * Looked up lazily on the first key press and cached, so subExists runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static String _pattern = "";
public static String _text = "";
public static String _link1 = "";
public static String _link2 = "";
public static String _foot = "";
public static String _foot_text = "";
public static String _linkfoot = "";
public static String _foottext = "";
public static String _foot1 = "";
public static String _web = "";
public static String _tem = "";
public static String _table = "";
public static String _dbpath = "";
public static String _matn1 = "";
public static String _onvan1 = "";
public static String _peynevesht = "";
public static int _headsize = 0;
public static int _nightmod = 0;
public static int _zaminemod = 0;
public static int _kindposition = 0;
public static int _textsize = 0;
public static int _footsize = 0;
public static int _id = 0;
/**
 * Offset the page last reported through _getscroll_java or read from the pos column. It is the
 * numerator of the rescaling in _Dialog_Show.
 */
public static float _scrolly = 0f;
/**
 * Current page height reported through _getenteha_java. _button1_click stores it in enteha.
 */
public static float _scrollhight = 0f;
/**
 * Page height at the time the position was saved, read from enteha by _pos_load.
 */
public static float _scrollhight_old = 0f;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bit1 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public com.garverel.jahad.xtender _wvxtender = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnzamine = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnight = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfont = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button7 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button8 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _fav1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _fav2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _zamine1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _zamine2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _night1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _night2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _font = null;
public com.garverel.jahad.main _main = null;
public com.garverel.jahad.aval _aval = null;
public com.garverel.jahad.favorite _favorite = null;
public com.garverel.jahad.result _result = null;
public com.garverel.jahad.search _search = null;
public com.garverel.jahad.ma _ma = null;
public com.garverel.jahad.notification _notification = null;
public anywheresoftware.b4a.objects.Timer _t = null;
public anywheresoftware.b4a.objects.ButtonWrapper _goll = null;
public anywheresoftware.b4a.objects.ButtonWrapper _golr = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bit3 = null;
public uk.co.martinpearman.b4a.webviewextras.WebViewExtras _we = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation in the process builds processBA and loads the handler subs of this
        // class. Later creations reuse it.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.garverel.jahad", "com.garverel.jahad.matnfav");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (matnfav).");
                p.finish();
            }
        }
        processBA.runHook("oncreate", this, null);
        // requestFeature must come before setContentView, which is why the window flags are set
        // before the layout is attached.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Dropped so that nothing uses the old activity BA before afterFirstLayout builds a new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        _firstload = true;
        // Starts polling every 5 ms until the layout has a real width.
        BA.handler.postDelayed(new WaitForLayout(), 5);
    }

    private static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout has not been measured yet, so the runnable posts
            // itself again and returns.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixes the layout params to the measured size so that percentage-based placement in
            // the handlers uses stable dimensions.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the polling waited. In that case this
        // one does no setup.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.garverel.jahad", "com.garverel.jahad.matnfav");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets view id numbering before the layout and the buttons create views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised first and the activity wrapper is
        // reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.garverel.jahad.matnfav", processBA, activityBA, _activity,
                    Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters. Process globals create _sql1, and _globals creates the wrapper
        // objects that _activity_create then initializes. Raising activity_create first would
        // leave those fields null.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (matnfav) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may have started another activity, so resume is raised only if this is
        // still the current instance.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (matnfav) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu through reflection so that the menu is rebuilt on API 11 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created lazily, so onCreateOptionsMenu treats null as "no items".
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each item raises "<eventname>_click", in lower case, with the item title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is routed to activity_actionbarhomeclick. Other items fall through to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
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
        // Raised only when a handler exists, so the event costs nothing otherwise.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        /**
         * Returns true so that the menu treats the click as consumed.
         */
        public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Exposes the class so that other screens can start this activity, as _activity_keypress does
     * with _favorite.
     */
    public static Class<?> getObject() {
        return matnfav.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and above, BACK is deferred to a posted runnable and reported as consumed
            // at once. The handler runs later, and HandleKeyDelayed finishes the activity if the
            // handler returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys, and BACK on older APIs, run the handler synchronously. The default
                // handling happens only if it returns false.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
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

        public boolean runDirectly(int keyCode) {
            // A null or true result means the handler consumed the key. Here _activity_keypress
            // returns true for BACK after starting the favorite screen.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // As with key-down, a null or true result consumes the key-up.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null _activity means afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (matnfav) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Kept only when the pause is not a finish, so that a later onCreate can finish this
        // instance.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a new instance does not try to finish a destroyed one.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume activityBA is still null, and afterFirstLayout raises
        // activity_resume itself. Later resumes post a ResumeMessage instead.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            // Skipped if another instance became current, or if this one was paused before the
            // message ran.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (matnfav) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // Passes the result to the BA so that any pending wait on another activity is delivered,
        // then runs the hook.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

public static void initializeProcessGlobals() {
		try {
		        // Delegates to the main class of the package through reflection. Any failure is
		        // rethrown unchecked, which stops creation.
		        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Runs once per instance after the first layout. It sets up the WebView, the database, the stored
 * sizes and the buttons, then renders the page.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The table name and position come from the _favorite screen that started this one.
mostCurrent._table = mostCurrent._favorite._table;
_kindposition = mostCurrent._favorite._kindposition;
// The background image named by _favorite is shown until _night_check and _zamine_check replace
// it.
mostCurrent._bit1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._favorite._backname);
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit1.getObject()));
// The layout is loaded before _webview1 is configured below.
mostCurrent._activity.LoadLayout("matnfav",mostCurrent.activityBA);
mostCurrent._webview1.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._we.addJavascriptInterface(mostCurrent.activityBA,(android.webkit.WebView)(mostCurrent._webview1.getObject()),"B4A");
mostCurrent._we.addWebChromeClient(mostCurrent.activityBA,(android.webkit.WebView)(mostCurrent._webview1.getObject()),"");
mostCurrent._wvxtender.setAcceptCookie((android.webkit.WebView)(mostCurrent._webview1.getObject()),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview1.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
// The WebView is made fully transparent so that the activity background image shows through.
// _zamine_check may change this.
mostCurrent._webview1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(0,255,255,255));
// db.db is copied from the assets to external storage only when it is not already there, so edits
// made through later updates survive restarts.
_dbpath = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Jahad_Akbar";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dbpath,"db.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"db.db",_dbpath,"db.db");};
// _sql1 is process-wide and may already be open from an earlier creation, so it is initialized
// only when needed.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(_dbpath,"db.db",anywheresoftware.b4a.keywords.Common.False);};
// Selects the row whose id equals _favorite._id2 in the chosen table.
mostCurrent._cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM "+mostCurrent._table+" WHERE  id = '"+mostCurrent._favorite._id2+"' ")));
{
// If several rows match, the last one wins. If none match, _matn1, _onvan1, _peynevesht and _id
// keep the empty and zero values from _globals.
final int limit24 = mostCurrent._cur.getRowCount()-1;
for (int _i = 0; _i <= limit24; _i++) {
mostCurrent._cur.setPosition(_i);
mostCurrent._matn1 = mostCurrent._cur.GetString("matn");
mostCurrent._onvan1 = mostCurrent._cur.GetString("list");
mostCurrent._peynevesht = mostCurrent._cur.GetString("pn");
_id = mostCurrent._cur.GetInt("id");
 }
};
mostCurrent._cur.Close();
// default font sizes on first run
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt")==anywheresoftware.b4a.keywords.Common.False) { 
// Only haed.txt is checked because all three files are written together, both here and in _zoom_in
// and _zoom_out.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt","20");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"textsize.txt","19");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"footsize.txt","16");};
// The text is parsed as a double and then truncated, so both "20" and "20.0" read as 20.
_headsize = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt")));
_textsize = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"textsize.txt")));
_footsize = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"footsize.txt")));
mostCurrent._fav1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fav_add.png");
mostCurrent._fav2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fav_remove.png");
mostCurrent._night1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"night1.png");
mostCurrent._night2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"night2.png");
mostCurrent._zamine1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zamine2.png");
mostCurrent._zamine2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zamine1.png");
mostCurrent._font.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"font.png");
// Needs _id and _table from the loop above and the _fav1 and _fav2 images just loaded.
_fav_check();
// Hides any progress dialog that is still showing.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._btnnight.Initialize(mostCurrent.activityBA,"btnnight");
// Each button is created in code and placed as a percentage of the screen. This one sits 13%
// across and 3% down, and is 8% wide by 4.7% tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnnight.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(13,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(3,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(8,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(4.7F,mostCurrent.activityBA));
// _bit3 is reused as a scratch bitmap for each button's first image. The check calls then
// overwrite the images with the stored state.
mostCurrent._bit3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"night1.png");
mostCurrent._btnnight.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit3.getObject()));
// Sets _nightmod from the database. It must run before _zamine_check, which uses _nightmod to pick
// the background file and the WebView colour.
_night_check();
mostCurrent._cur.Close();
mostCurrent._btnzamine.Initialize(mostCurrent.activityBA,"btnzamine");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnzamine.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(3,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(3,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(8,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(4.7F,mostCurrent.activityBA));
mostCurrent._bit3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zamine1.png");
mostCurrent._btnzamine.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit3.getObject()));
_zamine_check();
mostCurrent._cur.Close();
mostCurrent._goll.Initialize(mostCurrent.activityBA,"goll");
// goll is a strip at the left edge from 8% to 50% down. golr, below, sits at 86.2% across from 52%
// to 94% down.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._goll.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(8,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(14,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(42,mostCurrent.activityBA));
mostCurrent._bit3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"goll.png");
mostCurrent._goll.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit3.getObject()));
mostCurrent._golr.Initialize(mostCurrent.activityBA,"golr");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._golr.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(86.2F,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(52,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(14,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(42,mostCurrent.activityBA));
mostCurrent._bit3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"golr.png");
mostCurrent._golr.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit3.getObject()));
mostCurrent._btnfont.Initialize(mostCurrent.activityBA,"btnfont");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnfont.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(89,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(3,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(8,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(4.7F,mostCurrent.activityBA));
mostCurrent._bit3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"font.png");
mostCurrent._btnfont.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit3.getObject()));
// First render, with no search term and a load position of "0".
_replacetxt(mostCurrent._matn1,"",mostCurrent._peynevesht,mostCurrent._onvan1,"0");
return "";
}
/**
 * Recycles the background bitmap through reflection only when the user closed the screen. Any
 * error is recorded with setLastException instead of being thrown.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rf = null;
try { 
_rf = new anywheresoftware.b4a.agraham.reflection.Reflection();
_rf.Target = (Object)(mostCurrent._bit1.getObject());
if (_userclosed) { 
_rf.RunMethod("recycle");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
};
return "";
}
/**
 * After a successful search in the result screen, the state is reset to none so that the highlight
 * is applied once. The page is then rendered again with the search result marked.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._result._searchstate==mostCurrent._result._ss_result_success) { 
mostCurrent._result._searchstate = mostCurrent._result._ss_none;
_replacetxt(mostCurrent._matn1,mostCurrent._result._searchresult,mostCurrent._peynevesht,mostCurrent._onvan1,"0");
 };
return "";
}
/**
 * Moves to the next font index in tbl_tanzimat and renders again. Indexes run from 0 to 22 and
 * wrap, so 22 becomes 23, which is above 22, and is reset to 0. That gives 23 fonts, named font_0
 * to font_22 by _replacetxt.
 */
public static String  _btnfont_click() throws Exception{
int _f = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT id,font FROM tbl_tanzimat WHERE id = 1")));
_cur.setPosition(0);
_f = _cur.GetInt("font");
_f = _f+1;
if (_f>22) { 
_f = 0;
 };
_sql1.ExecNonQuery("UPDATE tbl_tanzimat SET font = '"+BA.NumberToString(_f)+"' WHERE id = 1");
_cur.Close();
_replacetxt(mostCurrent._matn1,"",mostCurrent._peynevesht,mostCurrent._onvan1,"0");
return "";
}
public static String  _btnnight_click() throws Exception{
_firstload = anywheresoftware.b4a.keywords.Common.False;
// Asks the page to call _night with its current pageYOffset, so the new render can keep the
// reader's place.
mostCurrent._we.executeJavascript((android.webkit.WebView)(mostCurrent._webview1.getObject()),"B4A.CallSub('night', true, window.pageYOffset)");
return "";
}
/**
 * Switches the zamine setting between 0 and 1 and reapplies it. Any other stored value leaves both
 * the database and _zaminemod unchanged.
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
public static String  _button1_click() throws Exception{
String _hight = "";
// The page answers through _getscroll_java, which writes the pos column. _hight uses whatever
// _scrollhight the last _getenteha_java stored.
mostCurrent._we.executeJavascript((android.webkit.WebView)(mostCurrent._webview1.getObject()),"B4A.CallSub('getscroll_java', true, window.pageYOffset)");
_hight = BA.NumberToString(_scrollhight);
// Saves the page height to enteha. Together with pos this forms the saved position that _pos_load
// later rescales.
_sql1.ExecNonQuery("UPDATE "+mostCurrent._table+" SET enteha = '"+_hight+"'  WHERE id = '"+BA.NumberToString(_id)+"' ");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("موقعیت فعلی متن ذخیره شد",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Switches the f column of the current row between 1 and 0, shows a toast, and lets _fav_check
 * update the button2 image. Values other than 0 and 1 are left unchanged.
 */
public static String  _button2_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _fav = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT id,f FROM "+mostCurrent._table+" WHERE  id = '"+BA.NumberToString(_id)+"' ")));
_cur.setPosition(0);
_fav = _cur.GetInt("f");
if (_fav==1) { 
_sql1.ExecNonQuery("UPDATE "+mostCurrent._table+" SET f = 0 WHERE id = '"+BA.NumberToString(_id)+"'  ");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("از لیست برگزیده ها  حذف شد",anywheresoftware.b4a.keywords.Common.False);
 }else if(_fav==0) { 
_sql1.ExecNonQuery("UPDATE "+mostCurrent._table+" SET f = 1 WHERE id = '"+BA.NumberToString(_id)+"'  ");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("به لیست  برگزیده ها اضافه شد",anywheresoftware.b4a.keywords.Common.False);
 };
_fav_check();
_cur.Close();
return "";
}
/**
 * On BACK, starts the favorite screen, finishes this one and closes the database. It returns true
 * so that HandleKeyDelayed does not finish the activity a second time. Other keys return false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._favorite.getObject()));
mostCurrent._activity.Finish();
_sql1.Close();
mostCurrent._cur.Close();
return true;
 };
return false;
}
/**
 * Shares the entry as plain text: the heading, then the text with its markup removed, then the
 * footnotes, then a closing line. The result goes to a chooser of SEND targets.
 */
public static String  _button3_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
String _matn = "";
String _sharefoot = "";
String _sharetxt = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"در حال آماده سازی..."+anywheresoftware.b4a.keywords.Common.CRLF+"لطفا صبر کنید.",anywheresoftware.b4a.keywords.Common.False);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// strip the HTML markup from the text to be shared
_matn = mostCurrent._matn1.replace("<p>","");
_matn = _matn.replace("</p>","");
// Chr(34) supplies the double quotes around green, so this removes the exact opening font tag.
_matn = _matn.replace("<font color="+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+"green"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+">","");
_matn = _matn.replace("<span id='searchResult'><mark>","");
_matn = _matn.replace("</mark></span>","");
_matn = _matn.replace("</font>","");
_matn = _matn.replace("<strong>","");
_matn = _matn.replace("</strong>","");
_matn = _matn.replace("<mark>","");
_matn = _matn.replace("</mark>","");
_matn = _matn.replace("</br>","");
_matn = _matn.replace("<p>","");
// Takes the footnotes built by the last _replacetxt call, with </br> turned into line breaks and
// any search highlight removed.
_sharefoot = _foot_text.replace("</br>",anywheresoftware.b4a.keywords.Common.CRLF);
_sharefoot = _sharefoot.replace("<span id='searchResult'><mark>","");
_sharefoot = _sharefoot.replace("</mark></span>","");
_sharetxt = mostCurrent._onvan1+anywheresoftware.b4a.keywords.Common.CRLF+_matn+anywheresoftware.b4a.keywords.Common.CRLF+_sharefoot+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"ارسال شده توسط نرم افزار جهاد اکبر";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_in.Initialize("android.intent.action.SEND","");
_in.SetType("text/plain");
_in.PutExtra("android.intent.extra.TEXT",(Object)(_sharetxt));
_in.WrapAsIntentChooser("اشتراک به وسیله...");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
return "";
}
public static String  _button7_click() throws Exception{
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
 * Acts only when given BACK, which is what _pos_load passes. A positive answer restores the saved
 * position. A negative answer clears pos. The third button changes nothing. Every answer returns
 * true.
 */
public static boolean  _Dialog_Show(int _keycode) throws Exception{
int _answer = 0;
float _newpos = 0f;
String _loadpos = "";
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_answer = 0;
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2("آیا متن از موقعیت ذخیره شده نمایش داده شود؟","","بله","خیر","حذف موقعیت",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_foot_text = "";
// saved position scaled to the current page height
_newpos = _scrollhight*_scrolly/_scrollhight_old;
// For example, pos 1500 saved when enteha was 3000, with the page now 4500 tall, gives
// 4500*1500/3000 = 2250, which is passed as [loadpos]. The division is in float, so an enteha of 0
// yields Infinity rather than an exception.
_loadpos = BA.NumberToString(_newpos);
_firstload = anywheresoftware.b4a.keywords.Common.False;
_replacetxt(mostCurrent._matn1,"",mostCurrent._peynevesht,mostCurrent._onvan1,_loadpos);
 }else if(_answer == anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("موقعیت قبلی حذف شد",anywheresoftware.b4a.keywords.Common.False);
_sql1.ExecNonQuery("UPDATE "+mostCurrent._table+" SET pos = 0 WHERE  id = '"+BA.NumberToString(_id)+"'  ");
return true;
 };
return true;
 };
return false;
}
/**
 * Shows the favourite state of the current row on button2. If several rows match, the last one
 * wins. No row leaves _fav at 0. Values other than 0 and 1 leave the image unchanged.
 */
public static String  _fav_check() throws Exception{
int _i = 0;
int _fav = 0;
mostCurrent._cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM "+mostCurrent._table+" WHERE  id = '"+BA.NumberToString(_id)+"' ")));
_fav = 0;
{
final int limit3 = mostCurrent._cur.getRowCount()-1;
for (_i = 0; _i <= limit3; _i++) {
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
 * Called from the page with its height, which is truncated to a whole number. The first call while
 * _firstload is true also triggers the saved-position prompt.
 */
public static String  _getenteha_java(String _height) throws Exception{
_scrollhight = (int) (Double.parseDouble(_height));
if (_firstload) { 
_firstload = anywheresoftware.b4a.keywords.Common.False;
_pos_load();
 };
return "";
}
/**
 * Called from the page with its pageYOffset. The offset is kept truncated in _scrolly and saved as
 * written into the pos column of the current row.
 */
public static String  _getscroll_java(String _offset) throws Exception{
_scrolly = (int) (Double.parseDouble(_offset));
_sql1.ExecNonQuery("UPDATE "+mostCurrent._table+" SET pos = '"+_offset+"'  WHERE id = '"+BA.NumberToString(_id)+"' ");
return "";
}
/**
 * Resets every per-instance value before activity_create runs. The wrappers created here are the
 * ones _activity_create initializes, so any new view or bitmap field needs a line here.
 */
public static String  _globals() throws Exception{
mostCurrent._bit1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._we = new uk.co.martinpearman.b4a.webviewextras.WebViewExtras();
mostCurrent._wvxtender = new com.garverel.jahad.xtender();
mostCurrent._pattern = "";
mostCurrent._text = "";
mostCurrent._link1 = "";
mostCurrent._link2 = "";
mostCurrent._foot = "";
mostCurrent._foot_text = "";
mostCurrent._linkfoot = "";
mostCurrent._foottext = "";
mostCurrent._foot1 = "";
mostCurrent._web = "";
mostCurrent._tem = "";
mostCurrent._table = "";
mostCurrent._dbpath = "";
mostCurrent._matn1 = "";
mostCurrent._onvan1 = "";
mostCurrent._peynevesht = "";
_headsize = 0;
_nightmod = 0;
_zaminemod = 0;
_kindposition = 0;
_textsize = 0;
_footsize = 0;
mostCurrent._cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._btnzamine = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnnight = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnfont = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button7 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button8 = new anywheresoftware.b4a.objects.ButtonWrapper();
_id = 0;
mostCurrent._fav1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._fav2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._zamine1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._zamine2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._night1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._night2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._font = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._t = new anywheresoftware.b4a.objects.Timer();
mostCurrent._goll = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._golr = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bit3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
/**
 * A timer path to the same one-time _pos_load as _getenteha_java. It disables itself so that the
 * prompt cannot repeat.
 */
public static String  _t_tick() throws Exception{
if (_firstload==anywheresoftware.b4a.keywords.Common.True) { 
_firstload = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._t.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_pos_load();
 };
return "";
}
/**
 * Called from page script with the page offset _r. It switches the stored night value and rereads
 * it in _night_check. _zamine_check then runs because the background file depends on night mode.
 * Finally the page renders again at offset _r.
 */
public static String  _night(String _r) throws Exception{
if (_nightmod==1) { 
_sql1.ExecNonQuery("UPDATE tbl_tanzimat SET night = 0 WHERE id = 1");
_nightmod = 0;
 }else if(_nightmod==0) { 
_sql1.ExecNonQuery("UPDATE tbl_tanzimat SET night = 1 WHERE id = 1");
_nightmod = 1;
 };
_night_check();
_zamine_check();
_replacetxt(mostCurrent._matn1,"",mostCurrent._peynevesht,mostCurrent._onvan1,_r);
return "";
}
/**
 * The database value, not the toggle in _night, decides _nightmod. The button image and the
 * activity background follow it.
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
 * Reads enteha into _scrollhight_old and pos into _scrolly for the current row. The restore prompt
 * appears only when a nonzero position was saved.
 */
public static String  _pos_load() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _pos = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT id,enteha FROM "+mostCurrent._table+" WHERE  id = '"+BA.NumberToString(_id)+"' ")));
_cur.setPosition(0);
_scrollhight_old = _cur.GetInt("enteha");
_cur.Close();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT id,pos FROM "+mostCurrent._table+" WHERE  id = '"+BA.NumberToString(_id)+"' ")));
_cur.setPosition(0);
_pos = _cur.GetInt("pos");
_scrolly = _pos;
_cur.Close();
// _scrolly is assigned from _pos just above, so the two tests agree. A zero position skips the
// prompt.
if (_pos==0 || _scrolly==0) { 
 }else {
_Dialog_Show(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
 };
return "";
}
/**
 * Creates the process-wide SQL wrapper once per process, before any activity_create.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Renders the page. _matn holds the text with [n] markers. _natije is a search term to highlight,
 * or "". _peynevesht holds the notes, each starting with [n] and ending with '|'. _onvan is the
 * heading, and _loadpos is the offset the page scrolls to.
 */
public static String  _replacetxt(String _matn,String _natije,String _peynevesht,String _onvan,String _loadpos) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matchertext = null;
String _w = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _f = 0;
String _fon = "";
// builds the page from tem.txt; each [n] marker found in the footnotes becomes a link and a popup
mostCurrent._foot_text = "";
mostCurrent._foottext = "";
mostCurrent._text = _matn;
// The search term is marked before the markers become links. The second replacement below repeats
// the marking inside the footnotes.
if ((_natije).equals("") == false) { 
mostCurrent._text = mostCurrent._text.replace(_natije,"<span id='searchResult'><mark>"+_natije+"</mark></span>");
 };
// Every run of digits is a candidate, but only runs that appear as [n] in the text become links.
// In "see [3] in 1999", 3 becomes a link and 1999 is skipped because "[1999]" is absent.
mostCurrent._pattern = "\\d+";
_matchertext = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// The matcher scans the text as it was before any replacement, so digits inside the inserted links
// are not scanned again.
_matchertext = anywheresoftware.b4a.keywords.Common.Regex.Matcher(mostCurrent._pattern,mostCurrent._text);
mostCurrent._link1 = "<a href='#num' name='mnum'> &#91;num&#93; </a> ";
mostCurrent._linkfoot = " <div class='cover' id='num'><div class='popup-block'><a href='#mnum' class='cancel'>بازگشت</a><div class='popup-text'>[foottext]</div></div></div>";
while (_matchertext.Find()) {
_w = _matchertext.getMatch();
if (mostCurrent._text.indexOf("["+_w+"]")!=-1) { 
// For 3 this gives href '#3', name 'm3' and a label of bracket entities. No literal "[3]" is left
// behind, so a repeated match of 3 finds no marker and is skipped.
mostCurrent._link2 = mostCurrent._link1.replace("num",_w);
mostCurrent._text = mostCurrent._text.replace("["+_w+"]",mostCurrent._link2);
// footnote text runs from the marker to the next '|'
mostCurrent._foot = _peynevesht.substring(_peynevesht.indexOf("["+_w+"]"));
mostCurrent._foot = mostCurrent._foot.substring(("["+_w+"]").length());
mostCurrent._foot = mostCurrent._foot.substring(0,mostCurrent._foot.indexOf("|"));
// _foot_text collects plain notes separated by </br> for the [foot] area and for sharing.
// _foottext collects popup blocks for [foottext].
mostCurrent._foot_text = mostCurrent._foot_text+mostCurrent._foot+"</br>";
// The popup's id is the note number and its cancel link points back to the anchor named m<n>, so
// the reader returns to the marker.
mostCurrent._foot1 = mostCurrent._linkfoot.replace("num",_w);
mostCurrent._foottext = mostCurrent._foottext+mostCurrent._foot1.replace("[foottext]",mostCurrent._foot);
 };
 }
;
if ((_natije).equals("") == false) { 
mostCurrent._foot_text = mostCurrent._foot_text.replace(_natije,"<span id='searchResult'><mark>"+_natije+"</mark></span>");
 };
// The template is read from the assets on every render, and its bracketed placeholders are filled
// in turn.
mostCurrent._tem = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem.txt");
mostCurrent._web = mostCurrent._tem.replace("[text]",mostCurrent._text);
mostCurrent._web = mostCurrent._web.replace("[foot]",mostCurrent._foot_text);
mostCurrent._web = mostCurrent._web.replace("[foottext]",mostCurrent._foottext);
// [loadpos] carries the offset the page should scroll to. It is "0" on the first render and the
// rescaled value after a restore.
mostCurrent._web = mostCurrent._web.replace("[loadpos]",_loadpos);
mostCurrent._web = mostCurrent._web.replace("[head]",_onvan);
mostCurrent._web = mostCurrent._web.replace("[TextSize]",BA.NumberToString(_textsize));
mostCurrent._web = mostCurrent._web.replace("[FootSize]",BA.NumberToString(_footsize));
mostCurrent._web = mostCurrent._web.replace("[HeadSize]",BA.NumberToString(_headsize));
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The font index is read from tbl_tanzimat on every render, so a change made in _btnfont_click
// shows immediately as font_N.
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT id,font FROM tbl_tanzimat WHERE id = 1")));
_cur.setPosition(0);
_f = _cur.GetInt("font");
_cur.Close();
_fon = "font_"+BA.NumberToString(_f);
mostCurrent._web = mostCurrent._web.replace("[bodyfont]",_fon);
// The colour placeholders are filled according to _nightmod, which must already have been set by
// _night_check.
if (_nightmod==1) { 
mostCurrent._web = mostCurrent._web.replace("[bodycolor]","white").replace("[footcolor]","#95CED6").replace("[acolor]","yellow").replace("[acolor2]","pink").replace("[hcolor]","yellow").replace("[hglow]","white");
 };
if (_nightmod==0) { 
mostCurrent._web = mostCurrent._web.replace("[bodycolor]","black").replace("[footcolor]","#00395C").replace("[hcolor]","white").replace("[hglow]","blue");
 };
// Loading the HTML replaces the page, so scroll state survives only through [loadpos].
mostCurrent._webview1.LoadHtml(mostCurrent._web);
return "";
}
/**
 * Opens the system search UI by calling onSearchRequested on the current activity through
 * reflection.
 */
public static String  _requestsearchbar() throws Exception{
Reflection _rf = null;
_rf = new Reflection();
_rf.Target = _rf.GetActivity(processBA);
_rf.RunPublicmethod("onSearchRequested",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * Page-load completion needs no action. Position restore is driven by _getenteha_java and _t_tick
 * instead.
 */
public static String  _webview1_pagefinished(String _url) throws Exception{
return "";
}
/**
 * Applies the zamine setting. A value of 1 uses _bg0 with an opaque WebView, and 0 uses _bg with a
 * transparent one. Night mode replaces both file names with the night image. It reads the last
 * matching row of tbl_tanzimat, and no row leaves _zamine at 0.
 */
public static String  _zamine_check() throws Exception{
String _bg = "";
String _bg0 = "";
int _zamine = 0;
int _i = 0;
int _c = 0;
_bg = "";
_bg0 = "";
_bg0 = "matnsher-old.jpg";
_bg = "matnsher.jpg";
if (_nightmod==1) { 
_bg = "matnsher-shab.jpg";
_bg0 = "matnsher-shab.jpg";
 };
mostCurrent._cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM tbl_tanzimat WHERE id = 1")));
{
final int limit5 = mostCurrent._cur.getRowCount()-1;
for (_i = 0; _i <= limit5; _i++) {
mostCurrent._cur.setPosition(_i);
_zamine = mostCurrent._cur.GetInt("zamine");
 }
};
if (_zamine==1) { 
mostCurrent._btnzamine.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._zamine1.getObject()));
mostCurrent._bit1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_bg0);
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit1.getObject()));
// 255 gives an opaque white WebView by day, and 0 an opaque black one at night, behind the text
// colours chosen in _replacetxt.
_c = 255;
if (_nightmod==1) { 
_c = 0;
 };
mostCurrent._webview1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,_c,_c,_c));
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
/**
 * Raises all three sizes by 1, for example from 20/19/16 to 21/20/17. It saves them to their files
 * so that the next _activity_create reads them, then renders again at offset _r.
 */
public static String  _zoom_in(String _r) throws Exception{
_headsize = _headsize+1;
_textsize = _textsize+1;
_footsize = _footsize+1;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt",BA.NumberToString(_headsize));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"textsize.txt",BA.NumberToString(_textsize));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"footsize.txt",BA.NumberToString(_footsize));
_replacetxt(mostCurrent._matn1,"",mostCurrent._peynevesht,mostCurrent._onvan1,_r);
return "";
}
/**
 * Lowers all three sizes by 1, for example from 20/19/16 to 19/18/15. It saves them and renders
 * again at offset _r, like _zoom_in.
 */
public static String  _zoom_out(String _r) throws Exception{
_headsize = _headsize-1;
_textsize = _textsize-1;
_footsize = _footsize-1;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt",BA.NumberToString(_headsize));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"textsize.txt",BA.NumberToString(_textsize));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"footsize.txt",BA.NumberToString(_footsize));
_replacetxt(mostCurrent._matn1,"",mostCurrent._peynevesht,mostCurrent._onvan1,_r);
return "";
}
}
