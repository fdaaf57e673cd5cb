package com.garverel.jahad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: a new process each, the app's start, and the system's part in a screen change. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    static File db() {
        return new File(Environment.getExternalStorageDirectory(), "Jahad_Akbar/db.db");
    }

    /** Robolectric keeps the app's statics between tests: put back those a new process starts with. */
    @Before
    public void newProcess() throws Exception {
        aval.isFirst = category.isFirst = listsher.isFirst = matnsher.isFirst = true;
        favorite.isFirst = matnfav.isFirst = search.isFirst = ma.isFirst = true;
        Field run = main.class.getDeclaredField("processGlobalsRun");
        run.setAccessible(true);
        run.set(null, false);
        listsher._readshow = listsher._favshow = 0;
        listsher._id = 1;
        result._searchstate = result._ss_none;
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static aval startApp() {
        aval menu = Robolectric.buildActivity(aval.class).setup().get();
        settle();
        return menu;
    }

    /** Plays the system: starts the screen that the last StartActivity named. */
    static <T extends Activity> ActivityController<T> nextController(Class<T> expected) {
        Intent intent = started();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(expected, intent).setup();
        settle();
        return screen;
    }

    static <T extends Activity> T next(Class<T> expected) {
        return nextController(expected).get();
    }

    /** Plays the system's search bar: the query goes to the searchable screen, then the screen resumes. */
    static void search(ActivityController<?> screen, String query) {
        Robolectric.buildActivity(result.class, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query))
                .setup();
        screen.pause().resume();
        settle();
    }

    static String page(WebView view) {
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    /** Plays the page: what its script sends through B4A.CallSub. */
    static void callSub(WebView view, String sub, String value) throws Exception {
        ((WebViewExtras.JavascriptBridge) shadowOf(view).getJavascriptInterface("B4A")).CallSub(sub, true, value);
        settle();
    }

    /** Whether the view shows that asset as its background. */
    static boolean shows(View view, String asset) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            return ((BitmapDrawable) view.getBackground()).getBitmap().sameAs(BitmapFactory.decodeStream(in));
        }
    }

    /** Installs an app that has a launcher screen. */
    static void install(String pkg) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(main, filter);
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void back(Activity screen) {
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
    }

    static void click(View v) {
        v.performClick();
        settle();
    }

    /** The text of a list item's first (0) or second (1) line, after the item's image if it has one. */
    static String itemText(ListView list, int position, int line) {
        ViewGroup item = (ViewGroup) list.getAdapter().getView(position, null, list);
        return ((TextView) item.getChildAt(item.getChildAt(0) instanceof TextView ? line : line + 1))
                .getText().toString();
    }

    static void clickItem(ListView list, int position) {
        shadowOf(list).performItemClick(position);
        settle();
    }

    /** Answers the next dialog that shows that button, once the main thread has nothing else to do. */
    static void answer(final int button) {
        Looper.getMainLooper().getQueue().addIdleHandler(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (!(d instanceof AlertDialog) || !d.isShowing() || !((AlertDialog) d).getButton(button).isShown())
                return true;
            ((AlertDialog) d).getButton(button).performClick();
            return false;
        });
    }

    static int dbInt(String query) {
        SQLiteDatabase db = userDb();
        android.database.Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        int value = c.getInt(0);
        db.close();
        return value;
    }

    static SQLiteDatabase userDb() {
        return SQLiteDatabase.openDatabase(db().getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }
}
