/*
 * Robolectric tests for the aval menu screen. They cover its staggered entry animation, the copy
 * and upgrade of the bundled db.db into the user's database, what each button starts, the dialog
 * shown on back, and the notification service fed by a push intent. All but the first test open
 * the menu through startApp(). They then check what a click started through started(), or read the
 * stored result back through userDb(). The upgrade test writes an old database itself with
 * writeOldDb before the app starts, and repeats for two versions.
 */
package com.garverel.jahad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ParseObjectWrapper.ParseWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppTest {
    @Test
    public void startCopiesTheDbAndShowsTheMenu() {
        // Builds aval directly with Robolectric's setup() rather than through startApp().
        aval menu = Robolectric.buildActivity(aval.class).setup().get();
        // Idles the main looper 5 ms at a time until _activity is set; the loop has no bound, so
        // the test hangs rather than fails if _activity stays null.
        while (menu._activity == null)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        // The user db file exists as soon as the menu has started.
        assertTrue(db().exists());
        View root = menu.getWindow().getDecorView();
        // For each pair i from 1 to 6, the button's first animation must be a ScaleAnimation
        // delayed by 100 × (i − 1) ms, so button1 starts at 0 ms and button6 at 500 ms. The label
        // must carry the same animation so the two grow together.
        for (int i = 1; i <= 6; i++) {
            Animation grow = shadowOf((View) root.findViewWithTag("button" + i)).getAnimations().get(0);
            assertTrue(grow instanceof ScaleAnimation);
            assertEquals(100 * (i - 1), grow.getStartOffset());
            assertEquals(grow, shadowOf((View) root.findViewWithTag("label" + i)).getAnimations().get(0));
        }
        // Visibility is checked only after settle(), once the staggered animations have had their
        // time.
        settle();
        for (int i = 1; i <= 6; i++) {
            assertTrue(root.findViewWithTag("button" + i).isShown());
            assertTrue(root.findViewWithTag("label" + i).isShown());
        }
        // Pair 7 stays GONE on the menu, though the weblog test still clicks button7 through its
        // wrapper.
        assertEquals(View.GONE, root.findViewWithTag("button7").getVisibility());
        assertEquals(View.GONE, root.findViewWithTag("label7").getVisibility());
        assertEquals("مطالعه کتاب", menu._label1.getObject().getText().toString());
        // The push setup made at start is read back from ParseWrapper's static fields: open
        // tracking on, notification as the receiver, and the expected channel subscribed.
        assertTrue(ParseWrapper.openingTracked);
        assertEquals(notification.class, ParseWrapper.receiver);
        assertTrue(ParseWrapper.channels.contains("Fateme"));
    }

    /** The user's db of that older version: marks on one chapter of each book, and a row the new db lacks. */
    private static void writeOldDb(int version) throws Exception {
        // The parent folder may not exist yet, and FileOutputStream cannot create a file in a
        // missing folder.
        db().getParentFile().mkdirs();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("db.db");
             FileOutputStream out = new FileOutputStream(db())) {
            // Copies the bundled asset whole, so the old db starts with the same rows as the new
            // one before the edits below.
            in.transferTo(out);
        }
        SQLiteDatabase old = userDb();
        // The version is bound as a parameter; font 7 is a user setting the upgrade must carry
        // over while ver is raised.
        old.execSQL("UPDATE tbl_tanzimat SET ver = ?, font = 7 WHERE id = 1", new Object[] {version});
        old.execSQL("UPDATE tbl_jahad SET f = 1, read = 1, pos = 120, enteha = 900 WHERE list = 'آغاز راه'");
        old.execSQL("UPDATE tbl_akhlagh SET read = 1, pos = 40 WHERE list = 'صبوری'");
        // This row exists only in the old db.
        old.execSQL("INSERT INTO tbl_jahad (id, list, t, f) VALUES (7, 'فصل کهنه', 1, 1)");
        // Below version 5 neither table has a read column, so those users' read marks have nothing
        // to be carried from.
        if (version < 5) {
            old.execSQL("ALTER TABLE tbl_jahad DROP COLUMN read");
            old.execSQL("ALTER TABLE tbl_akhlagh DROP COLUMN read");
        }
        old.close();
    }

    @Test
    public void anOlderDbIsReplacedAndKeepsTheUsersMarks() throws Exception {
        // Runs once for a version 4 db without read columns and once for version 5 with them; each
        // pass starts with newProcess() and a freshly written old db.
        for (int version : new int[] {4, 5}) {
            newProcess();
            writeOldDb(version);
            answer(AlertDialog.BUTTON_NEUTRAL);
            startApp();
            // Right after start the replacement runs behind a showing ProgressDialog, which is
            // gone once the main looper has idled for two seconds.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog && progress.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(progress.isShowing());
            // No db-old.db is left beside the user db afterwards.
            assertFalse(new File(db().getParent(), "db-old.db").exists());
            SQLiteDatabase db = userDb();
            Cursor c = db.rawQuery("SELECT ver, font FROM tbl_tanzimat", null);
            c.moveToFirst();
            // ver takes the new db's 6, while font keeps the user's 7.
            assertEquals(6, c.getInt(0));
            assertEquals(7, c.getInt(1));
            c = db.rawQuery("SELECT f, read, pos, enteha FROM tbl_jahad WHERE list = 'آغاز راه'", null);
            c.moveToFirst();
            // Example for version 4: f = 1, read = 0 because the old db had no read column, pos =
            // 120, enteha = 900; for version 5, read stays 1.
            assertEquals(Arrays.asList(1, version > 4 ? 1 : 0, 120, 900),
                    Arrays.asList(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3)));
            c = db.rawQuery("SELECT read, pos FROM tbl_akhlagh WHERE list = 'صبوری'", null);
            c.moveToFirst();
            assertEquals(version > 4 ? 1 : 0, c.getInt(0));
            assertEquals(40, c.getInt(1));
            // Six rows: the extra row 7 of the old db is not carried into the new one.
            assertEquals(6, DatabaseUtils.queryNumEntries(db, "tbl_jahad"));
            db.close();
        }
    }

    @Test
    public void buttonsOneToFourOpenTheirScreensAndCloseTheMenu() {
        // Both statics are first set to other values, so the checks at the end show that the
        // clicks wrote them: listsher._table and matnfav._table become tbl_jahad and
        // matnfav._kindposition becomes 0.
        listsher._table = "";
        matnfav._kindposition = 2;
        // Entry i is the screen that button i + 1 must open.
        Class<?>[] screens = {category.class, favorite.class, search.class, ma.class};
        for (int i = 0; i < screens.length; i++) {
            // A new menu is made each pass, since every click here finishes the menu it was made
            // on.
            aval menu = startApp();
            ButtonWrapper[] buttons = {menu._button1, menu._button2, menu._button3, menu._button4};
            click(buttons[i].getObject());
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
            assertTrue(menu.isFinishing());
        }
        assertEquals("tbl_jahad", listsher._table);
        assertEquals(0, matnfav._kindposition);
        assertEquals("tbl_jahad", matnfav._table);
    }

    @Test
    public void rateOpensMyketWhenInstalledElseTheMarket() {
        aval menu = startApp();
        click(menu._button5.getObject());
        assertEquals("market://details?id=com.garverel.jahad", started().getDataString());
        install("ir.mservices.market");
        click(menu._button5.getObject());
        assertEquals("myket://application/#Intent;scheme=myket;package=com.garverel.jahad", started().getDataString());
    }

    @Test
    public void exitEndsTheApp() {
        aval menu = startApp();
        click(menu._button6.getObject());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void weblogOpensInTheStockBrowserWhenPresentElseAnyBrowser() {
        aval menu = startApp();
        click(menu._button7.getObject());
        Intent any = started();
        assertEquals(Intent.ACTION_VIEW, any.getAction());
        assertEquals("http://weblog.example", any.getDataString());
        // No package is set, so any app that views http URIs can take the intent; once
        // com.android.browser is installed, the intent is pinned to that package.
        assertNull(any.getPackage());
        install("com.android.browser");
        click(menu._button7.getObject());
        Intent stock = started();
        assertEquals("http://weblog.example", stock.getDataString());
        assertEquals("com.android.browser", stock.getPackage());
    }

    @Test
    public void backAsksBeforeExiting() {
        aval menu = startApp();
        // Each answer is set before back(menu); NEUTRAL leaves the menu running.
        answer(AlertDialog.BUTTON_NEUTRAL);
        back(menu);
        assertEquals("خارج می شوید؟", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertFalse(menu.isFinishing());
        answer(AlertDialog.BUTTON_NEGATIVE);
        back(menu);
        assertEquals("برای نظر دادن نیاز به نرم افزار بازار دارید.", ShadowToast.getTextOfLatestToast());
        install("com.farsitel.bazaar");
        answer(AlertDialog.BUTTON_NEGATIVE);
        back(menu);
        Intent rate = started();
        assertEquals(Intent.ACTION_EDIT, rate.getAction());
        assertEquals("bazaar://details?id=com.garverel.jahad", rate.getDataString());
        assertFalse(menu.isFinishing());
        // Only POSITIVE finishes the menu.
        answer(AlertDialog.BUTTON_POSITIVE);
        back(menu);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void aPushShowsANotificationThatOpensTheMenu() {
        startApp();
        // The intent is aimed at ParseWrapper.receiver, which the first test shows is the
        // notification class, with the push JSON under the com.parse.Data extra.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ParseWrapper.receiver)
                .putExtra("com.parse.Data", "{\"alert\":\"درس تازه\"}");
        // startCommand(0, 1) delivers the intent as the first start, with no flags.
        Robolectric.buildService(notification.class, push).create().startCommand(0, 1);
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The posted notification's text is the push's alert, and its content intent opens aval.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("درس تازه", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(aval.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
