/*
 * Runs the app's opening screen: a full-screen menu of animated buttons, most of which open other
 * screens, plus a one-time upgrade of the user's database. Android lifecycle callbacks are
 * forwarded to a process-wide BA object, which raises named events such as activity_create and
 * activity_pause that land in the static underscore methods below. Creation is split in two.
 * onCreate installs an empty layout, and WaitForLayout polls until that layout has a size;
 * afterFirstLayout then builds the activity BA, runs _globals and raises activity_create and
 * activity_resume. When the user's stored database version differs from the bundled one,
 * _activity_create starts Timer1, and _timer1_tick moves favourites, read marks and positions into
 * a fresh copy.
 */
package com.garverel.jahad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class aval extends Activity implements B4AActivity{
	/**
	 * The instance set in onCreate and onResume and cleared in onPause. Every static handler
	 * reaches its views and activityBA through it, and ResumeMessage and afterFirstLayout compare
	 * against it to drop work meant for an instance that has since been replaced.
	 */
	public static aval mostCurrent;
	/**
	 * True once WaitForLayout has seen a measured layout. onCreate resets it to false, so each new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in the process has been raised. It decides whether
	 * onCreate builds processBA, and it is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built in onCreate only while isFirst is set, then reused by later instances and by the
	 * static handlers to raise events and run hooks.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA made in afterFirstLayout. It is null until then, which lets onResume tell a
	 * creation still waiting for layout from a real resume.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled by addMenuItem and turned into Android menu items in onCreateOptionsMenu. If nothing
	 * was added it stays null, and that method returns false.
	 */
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so that a single copy of this screen stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Set to 1 by _timer1_tick when the old database is newer than version 4, so that the
     * migration also copies the read column; _globals resets it to 0.
     */
    public static int _readcap = 0;

public static Class<?> getObject() {
		return aval.class;
	}
	/**
	 * Cached answers to whether activity_keypress and activity_keyup handlers exist. Null means
	 * not yet asked, so each check runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;

@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Only the first creation in the process builds processBA, loads its table of subs and
		// sets the device scale; later creations reuse them.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.garverel.jahad", "com.garverel.jahad.aval");
			
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (aval).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// requestFeature has to run before setContentView below, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		if (fullScreen) {
			getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		mostCurrent = this;
        // Clears the shared activity BA reference until afterFirstLayout sets the new one, so
        // nothing reaches the previous instance's BA through it.
        processBA.sharedProcessBA.activityBA = null;
		
		layout = new BALayout(this);
		setContentView(layout);
		// The layout has no size yet. WaitForLayout polls every 5 ms and completes creation once
		// the layout is measured.
		afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
        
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
			// The action bar home button is enabled only when an activity_actionbarhomeclick
			// handler exists. It is reached by reflection; any failure is printed and the menu is
			// still built.
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					this.getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true takes over the menu, and the items below are not added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // setShowAsAction exists only from Honeycomb on, so it is called by reflection and
            // only for items marked addToBar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with the BA culture. A click raises that name plus
			// "_click" with the item title as sender; for example, an item whose event name is
			// Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action bar home item is handled here; it raises activity_actionbarhomeclick, which
    // onCreateOptionsMenu enabled when that sub exists.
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
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Binds one menu item to its event; the listener always reports the click as consumed.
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On Jelly Bean MR2 and later, the back key is handled on a later handler pass and
			// reported as consumed at once. Other keys, and back on older versions, are handled
			// synchronously, so their result can fall through to super.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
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
	/**
	 * Raises activity_keypress with the key code. kc carries the code when the object is posted
	 * rather than called directly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result counts as handled. A false result for the back key finishes
			// the screen; for any other key it lets default handling run. For example,
			// _activity_keypress returns false for a volume key, so runDirectly returns false and
			// onKeyDown calls super.
			if (res == null || res == true)
				return true;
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As with key down, a null or true result consumes the key; only an explicit false
			// passes it on to super.
			if (res == null || res == true)
				return true;
			
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see it instead of the one that
        // started the screen.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause during the layout wait
        // raises no pause event.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (aval) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The pause event gets isFinishing as its UserClosed flag, which _activity_pause uses to
        // decide whether to recycle the background bitmap.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    /**
     * Raises activity_resume on a later handler pass. It holds the activity weakly, so a queued
     * message does not keep the activity alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            // Skipped when the screen was paused again or replaced before the message ran.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (aval) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	public void onResume() {
		super.onResume();
         mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting defers activity_resume until after onResume returns. During creation,
        	// afterFirstLayout raises it instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }		                      
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode, 
	    android.content.Intent data) {
        // processBA receives the full result including its data; the hook is given only the two
        // codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals to create this instance's view wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public static void initializeProcessGlobals() {
             try {
                // Process globals are set up through the main module, found by reflection from the
                // package name. Any failure is rethrown unchecked and stops creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set in _activity_create to the Jahad_Akbar folder in external storage; both database files live
 * there.
 */
public static String _dbpath = "";
/**
 * Name of the book table being migrated in _timer1_tick; it is overwritten for each category row.
 */
public static String _table = "";
/**
 * Handle on the current db.db. It is opened in _activity_create and reopened by _timer1_tick after
 * the files are swapped.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Handle on db-old.db, opened only during the migration.
 */
public static anywheresoftware.b4a.sql.SQL _sql2 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2_2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bit1 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2_1 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur3 = null;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public com.smartstring.arminkh.smartstring _smartstring1 = null;
public flm.b4a.animationplus.AnimationPlusWrapper _a = null;
public anywheresoftware.b4a.objects.ParseObjectWrapper.ParseWrapper _parse = null;
public com.garverel.jahad.main _main = null;
public com.garverel.jahad.category _category = null;
public com.garverel.jahad.result _result = null;
public com.garverel.jahad.favorite _favorite = null;
public com.garverel.jahad.matnfav _matnfav = null;
public com.garverel.jahad.listsher _listsher = null;
public com.garverel.jahad.search _search = null;
public com.garverel.jahad.ma _ma = null;
public com.garverel.jahad.notification _notification = null;
/**
 * Loads the layout and background and makes sure a database copy exists in external storage, then
 * opens it. It compares the stored version with the bundled one to decide on a migration, and
 * finally sets up labels, buttons and push notifications.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("aval",mostCurrent.activityBA);
mostCurrent._bit1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"aval.jpg");
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit1.getObject()));
// The folder is made on every call, but the asset database is copied only when db.db is missing,
// so a user's existing copy and its marks are kept.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Jahad_Akbar");
_dbpath = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Jahad_Akbar";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dbpath,"db.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"db.db",_dbpath,"db.db");
 };
// _sql1 is process-wide, so a later creation reuses an already open handle instead of opening it
// twice.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(_dbpath,"db.db",anywheresoftware.b4a.keywords.Common.False);
 };
final anywheresoftware.b4a.sql.SQL.CursorWrapper _cur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Row id 1 of tbl_tanzimat holds the stored version, and the query reads the first row directly.
_cur1.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT id,ver FROM tbl_tanzimat WHERE id = 1")));
_cur1.setPosition(0);
final int _ver_old = _cur1.GetInt("ver");
_cur1.Close();
// db-ver.txt is parsed as a double and then truncated, so a file holding 5 or 5.0 gives 5 and is
// compared with the stored int.
final int _ver_new = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"db-ver.txt")));
// The bundled database has another version: migrate the user's data shortly after.
if (_ver_new!=_ver_old) { 
// The progress dialog cannot be cancelled. DoEvents lets it draw, and the work waits for the first
// Timer1 tick 2000 ms later.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"در حال انتقال مطالب منتخب شما...",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DoEvents();
_timer1.Initialize(processBA,"Timer1",2000);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._label1.setText((Object)("مطالعه کتاب"));
mostCurrent._label2.setText((Object)("برگزیده ها"));
mostCurrent._label3.setText((Object)("جستجو"));
mostCurrent._label6.setText((Object)("خروج"));
mostCurrent._label7.setText((Object)("پایگاه اطلاع رسانی استاد"));
mostCurrent._label4.setText((Object)("درباره"));
mostCurrent._label5.setText((Object)("نظر به برنامه"));
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label5.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label6.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label7.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._smartstring1._initialize(mostCurrent.activityBA);
// Each label gets the same _vvv4 call. DipToCurrent(180) converts 180 dip to pixels, for example
// 360 at density 2.
mostCurrent._smartstring1._vvv4(mostCurrent._activity,mostCurrent._label1.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(180),"entezar.ttf",20);
mostCurrent._smartstring1._vvv4(mostCurrent._activity,mostCurrent._label2.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(180),"entezar.ttf",20);
mostCurrent._smartstring1._vvv4(mostCurrent._activity,mostCurrent._label3.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(180),"entezar.ttf",20);
mostCurrent._smartstring1._vvv4(mostCurrent._activity,mostCurrent._label4.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(180),"entezar.ttf",20);
mostCurrent._smartstring1._vvv4(mostCurrent._activity,mostCurrent._label5.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(180),"entezar.ttf",20);
mostCurrent._smartstring1._vvv4(mostCurrent._activity,mostCurrent._label6.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(180),"entezar.ttf",20);
mostCurrent._smartstring1._vvv4(mostCurrent._activity,mostCurrent._label7.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(180),"entezar.ttf",20);
// Every button and label starts hidden so that _setbutton can reveal them in its staggered order.
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button6.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button7.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label6.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label7.setVisible(anywheresoftware.b4a.keywords.Common.False);
_setbutton();
// Records the app opening, sends notifications to the notification module and subscribes to one
// fixed channel.
mostCurrent._parse.TrackOpening();
mostCurrent._parse.EnableNotifications(aval.processBA,com.garverel.jahad.notification.getObject());
mostCurrent._parse.Subscribe(aval.processBA,"Fateme",com.garverel.jahad.notification.getObject());
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
Reflection _r = null;
// Free the background bitmap.
try { 
_r = new Reflection();
// recycle frees the background bitmap's pixels once the user closes the screen; on other pauses it
// is drawn again on resume. Failing that, the error is only recorded and the pause goes on.
_r.Target = (Object)(mostCurrent._bit1.getObject());
if (_userclosed) { 
_r.RunMethod("recycle");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
};
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _button1_click() throws Exception{
// Each navigation button sets any static fields the next screen reads, starts that screen and
// finishes this one.
mostCurrent._listsher._table = "tbl_jahad";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._category.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _button2_click() throws Exception{
// The favourites screen opens on kind 0 of the tbl_jahad table.
mostCurrent._matnfav._kindposition = 0;
mostCurrent._matnfav._table = "tbl_jahad";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._favorite.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _button3_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._search.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _button5_click() throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _packman = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
String _link = "";
_packman = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Open the Myket store page when Myket is installed, otherwise the generic market page.
if (_packman.GetApplicationIntent("ir.mservices.market").IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_link = "myket://application/#Intent;scheme=myket;package=";
 }else {
_link = "market://details?id=";
 };
// The package name is appended to whichever prefix was chosen, so either link points at this app's
// own store page.
_in.Initialize(_in.ACTION_VIEW,_link+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
return "";
}
public static String  _timer1_tick() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2 = null;
int _ver_old = 0;
int _i2 = 0;
int _i3 = 0;
int _font = 0;
int _rowcount = 0;
String _list = "";
String _f = "";
String _read = "";
String _pos = "";
String _enteha = "";
anywheresoftware.b4a.objects.collections.List _args = null;
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sh = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sherr = null;
// Disabling the timer first makes the migration run once, even though Timer1 would fire every 2000
// ms.
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_sh = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sherr = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sh.Initialize();
_sherr.Initialize();
// Keep the old database as db-old.db and install the bundled one in its place.
_p = new anywheresoftware.b4a.phone.Phone();
// The shell mv renames the file in place; its output and errors are collected in _sh and _sherr.
_p.Shell("mv "+_dbpath+"/db.db "+_dbpath+"/db-old.db",(String[])(anywheresoftware.b4a.keywords.Common.Null),_sh.getObject(),_sherr.getObject());
// The fresh asset copy then takes the name db.db.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"db.db",_dbpath,"db.db");
anywheresoftware.b4a.keywords.Common.DoEvents();
if (_sql2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql2.Initialize(_dbpath,"db-old.db",anywheresoftware.b4a.keywords.Common.False);
 };
// _sql1 was opened on the file that now has the old name, so it is closed and reopened on the new
// db.db.
_sql1.Close();
_sql1.Initialize(_dbpath,"db.db",anywheresoftware.b4a.keywords.Common.False);
_cur2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur2.setObject((android.database.Cursor)(_sql2.ExecQuery("SELECT id,ver FROM tbl_tanzimat WHERE id = 1")));
_cur2.setPosition(0);
_ver_old = _cur2.GetInt("ver");
_cur2.Close();
// Databases newer than version 4 also have a "read" column.
if (_ver_old>4) { 
// For example, an old version-5 database copies f, read, pos and enteha, while version 4 copies
// only f, pos and enteha.
_readcap = 1;
 };
_cur2.setObject((android.database.Cursor)(_sql2.ExecQuery("SELECT * FROM tbl_tanzimat LIMIT 1")));
_cur2.setPosition(0);
// Carry over the font setting if the old database has one.
{
// The columns of one row are scanned by name so that the font column is read only when the old
// database has one. When it is found, the value from row 1 is written into the new database and
// the scan stops.
final int limit34 = _cur2.getColumnCount()-1;
for (_i2 = 0; _i2 <= limit34; _i2++) {
if ((_cur2.GetColumnName(_i2)).equals("font")) { 
_cur2.Close();
_cur2.setObject((android.database.Cursor)(_sql2.ExecQuery("SELECT * FROM tbl_tanzimat WHERE id = 1")));
_cur2.setPosition(0);
_font = _cur2.GetInt("font");
_cur2.Close();
_sql1.ExecNonQuery("UPDATE tbl_tanzimat SET font = '"+BA.NumberToString(_font)+"' WHERE id = 1");
break;
 };
 }
};
_cur2.Close();
// Copy favourites, read marks and positions of every book table.
mostCurrent._cur2_1.setObject((android.database.Cursor)(_sql2.ExecQuery("SELECT * FROM tbl_category WHERE type = 1")));
{
final int limit62 = mostCurrent._cur2_1.getRowCount()-1;
for (_i2 = 0; _i2 <= limit62; _i2++) {
mostCurrent._cur2_1.setPosition(_i2);
_table = mostCurrent._cur2_1.GetString("tbl");
if (_readcap==0) { 
// Only rows the user touched are read: favourites, rows with a saved position and, when _readcap
// is set, rows marked read. Table names are passed through _quoteidentifier because they are
// placed in the SQL text.
mostCurrent._cur2_2.setObject((android.database.Cursor)(_sql2.ExecQuery("SELECT list,f,pos,enteha FROM "+_quoteidentifier(_table)+" WHERE f = 1 OR pos is NOT NULL")));
 }else {
mostCurrent._cur2_2.setObject((android.database.Cursor)(_sql2.ExecQuery("SELECT list,f,read,pos,enteha FROM "+_quoteidentifier(_table)+" WHERE f = 1 OR read = 1 OR pos is NOT NULL")));
 };
{
final int limit73 = mostCurrent._cur2_2.getRowCount()-1;
for (_i3 = 0; _i3 <= limit73; _i3++) {
mostCurrent._cur2_2.setPosition(_i3);
_list = mostCurrent._cur2_2.GetString("list");
_f = mostCurrent._cur2_2.GetString("f");
// _args must follow the placeholders of the UPDATE: f, then read only when _readcap is set, then
// pos, enteha and finally list.
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)(String.valueOf(_f)));
_read = "";
if (_readcap!=0) { 
_read = ", read = ?";
_args.Add((Object)(String.valueOf(mostCurrent._cur2_2.GetString("read"))));
 };
_pos = mostCurrent._cur2_2.GetString("pos");
_enteha = mostCurrent._cur2_2.GetString("enteha");
_args.Add((Object)(String.valueOf(_pos)));
_args.Add((Object)(String.valueOf(_enteha)));
// A row is copied only when the new table has a row with the same list value; old rows without a
// match are dropped. For example, an old row with list "12" and f "1" updates the new row whose
// list is "12".
mostCurrent._cur3.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT id FROM "+_quoteidentifier(_table)+" WHERE list = ? ",new String[] {String.valueOf(_list)})));
_rowcount = mostCurrent._cur3.getRowCount();
mostCurrent._cur3.Close();
if (_rowcount>0) { 
_args.Add((Object)(String.valueOf(_list)));
_sql1.ExecNonQuery2("UPDATE "+_quoteidentifier(_table)+" SET f = ?"+_read+", pos = ?, enteha = ? WHERE list = ? ",_args);
};
// DoEvents between rows keeps the progress dialog responsive through the loop.
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
};
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._cur2_2.Close();
 }
};
// After all tables are copied, the old file is closed and deleted, and the dialog gives way to a
// confirmation box.
_sql2.Close();
anywheresoftware.b4a.keywords.Common.File.Delete(_dbpath,"db-old.db");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Msgbox2 waits for the user, so the closes below run after the box is dismissed.
anywheresoftware.b4a.keywords.Common.Msgbox2("انتقال با موفقیت انجام شد","","","بستن","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
mostCurrent._cur2_1.Close();
_sql1.Close();
return "";
}
/**
 * The back key shows a three-button box and always returns true, so runDirectly does not finish
 * the screen itself; other keys return false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _packman = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
int _result = 0;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// The button texts are positive, cancel and negative in that order, so the third text is the
// NEGATIVE response. Cancel just closes the box.
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("خارج می شوید؟","","بله","خیر","نظر به برنامه",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ExitApplication();
 }else 
{ if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
// Rating the app needs the Bazaar store.
_packman = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// If that store app is not installed, a toast is shown instead of opening its page.
if (_packman.GetApplicationIntent("com.farsitel.bazaar").IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("برای نظر دادن نیاز به نرم افزار بازار دارید.",anywheresoftware.b4a.keywords.Common.False);
return true;
 };
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_EDIT,"bazaar://details?id=com.garverel.jahad");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 }};
return true;
 };
return false;
}
/**
 * Wraps a name in double quotes and doubles any quote inside it. For example, tbl_jahad becomes
 * "tbl_jahad", a"b becomes "a""b", and a null name becomes "null".
 */
private static String _quoteidentifier(String _name) {
return "\"" + String.valueOf(_name).replace("\"", "\"\"") + "\"";
}
public static String  _button6_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
public static String  _button7_click() throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _packman = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4a.phone.Phone.PhoneIntents _p = null;
_packman = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// IsInitialized on the returned intent tells whether the stock browser package was found, which
// picks the branch below.
_in = _packman.GetApplicationIntent("com.android.browser");
// Prefer the stock browser; fall back to any browser.
if (_in.IsInitialized()) { 
// Re-initializing replaces the launch intent with a view intent, and setPackage keeps that intent
// in the stock browser.
_in.Initialize(_in.ACTION_VIEW,"http://weblog.example");
_in.getObject().setPackage("com.android.browser");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 }else 
{ if (_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_p = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_p.OpenBrowser("http://weblog.example")));
 }};
return "";
}
public static String  _button4_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._ma.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Per-instance wrappers are recreated on each creation, before activity_create runs, so
// _activity_create works with fresh objects for the new layout.
mostCurrent._bit1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cur2_2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._cur2_1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._cur3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button7 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._smartstring1 = new com.smartstring.arminkh.smartstring();
mostCurrent._a = new flm.b4a.animationplus.AnimationPlusWrapper();
mostCurrent._parse = new anywheresoftware.b4a.objects.ParseObjectWrapper.ParseWrapper();
_readcap = 0;
return "";
}
public static String  _process_globals() throws Exception{
// Creates the process-wide timer and SQL handles and clears the path and table name.
_timer1 = new anywheresoftware.b4a.objects.Timer();
_dbpath = "";
_table = "";
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sql2 = new anywheresoftware.b4a.sql.SQL();
return "";
}
public static String  _setbutton() throws Exception{
// Each button and its label grow in with a scale animation, one after another.
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Each step re-initializes the one shared animation as a scale from 0 to 1 about the button's
// center, then starts it on the button and its label together.
mostCurrent._a.InitializeScaleCenter(mostCurrent.activityBA,"a",0,0,1,1,(android.view.View)(mostCurrent._button1.getObject()));
mostCurrent._a.setDuration(300);
mostCurrent._a.Start((android.view.View)(mostCurrent._button1.getObject()));
mostCurrent._a.Start((android.view.View)(mostCurrent._label1.getObject()));
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._a.InitializeScaleCenter(mostCurrent.activityBA,"a",0,0,1,1,(android.view.View)(mostCurrent._button2.getObject()));
// Start offsets grow by 100 ms and each animation lasts 300 ms, so button2 grows from 100 to 400
// ms and button6 from 500 to 800 ms.
mostCurrent._a.setStartOffset(100);
mostCurrent._a.setDuration(300);
mostCurrent._a.Start((android.view.View)(mostCurrent._button2.getObject()));
mostCurrent._a.Start((android.view.View)(mostCurrent._label2.getObject()));
mostCurrent._button3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._a.InitializeScaleCenter(mostCurrent.activityBA,"a",0,0,1,1,(android.view.View)(mostCurrent._button3.getObject()));
mostCurrent._a.setStartOffset(200);
mostCurrent._a.setDuration(300);
mostCurrent._a.Start((android.view.View)(mostCurrent._button3.getObject()));
mostCurrent._a.Start((android.view.View)(mostCurrent._label3.getObject()));
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._a.InitializeScaleCenter(mostCurrent.activityBA,"a",0,0,1,1,(android.view.View)(mostCurrent._button4.getObject()));
mostCurrent._a.setStartOffset(300);
mostCurrent._a.setDuration(300);
mostCurrent._a.Start((android.view.View)(mostCurrent._button4.getObject()));
mostCurrent._a.Start((android.view.View)(mostCurrent._label4.getObject()));
mostCurrent._button5.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label5.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._a.InitializeScaleCenter(mostCurrent.activityBA,"a",0,0,1,1,(android.view.View)(mostCurrent._button5.getObject()));
mostCurrent._a.setStartOffset(400);
mostCurrent._a.setDuration(300);
mostCurrent._a.Start((android.view.View)(mostCurrent._button5.getObject()));
mostCurrent._a.Start((android.view.View)(mostCurrent._label5.getObject()));
mostCurrent._button6.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label6.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._a.InitializeScaleCenter(mostCurrent.activityBA,"a",0,0,1,1,(android.view.View)(mostCurrent._button6.getObject()));
mostCurrent._a.setStartOffset(500);
mostCurrent._a.setDuration(300);
mostCurrent._a.Start((android.view.View)(mostCurrent._button6.getObject()));
mostCurrent._a.Start((android.view.View)(mostCurrent._label6.getObject()));
mostCurrent._button7.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label7.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._a.InitializeScaleCenter(mostCurrent.activityBA,"a",0,0,1,1,(android.view.View)(mostCurrent._button7.getObject()));
mostCurrent._a.setStartOffset(600);
mostCurrent._a.setDuration(300);
mostCurrent._a.Start((android.view.View)(mostCurrent._button7.getObject()));
mostCurrent._a.Start((android.view.View)(mostCurrent._label7.getObject()));
return "";
}

private void afterFirstLayout() {
    // Only the instance that is still current continues; a replaced one stops here.
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "com.garverel.jahad", "com.garverel.jahad.aval");
	
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // View ids restart at 0 for the new layout.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // In shell mode, extra SHELL and CREATE events are raised and the wrapper is re-initialized;
    // otherwise this block is skipped.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.garverel.jahad.aval", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals and then instance globals are set up before activity_create, because its
    // handler uses both.
    initializeProcessGlobals();		
    initializeGlobals();		
    
    BA.LogInfo("** Activity (aval) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	// Cleared after the first create, so later creations pass false and skip building processBA.
	isFirst = false;
	
	// Checked again because mostCurrent may have changed while activity_create ran.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (aval) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    

    // From Honeycomb on, the menu is rebuilt by reflection so that items added during create
    // appear.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
		try {
			android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
protected void donate() {
	// Opens a fixed web page in its own document task.
	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/SampleAppBot"));
	
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

	startActivity(intent);
}
/**
 * Re-posts itself every 5 ms until the layout has a width. It then pins the layout params to the
 * measured size and completes creation through afterFirstLayout.
 */
private static class WaitForLayout implements Runnable {
	public void run() {
		// Stops when the layout was already handled, or when the screen has paused and mostCurrent
		// is null.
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
}
