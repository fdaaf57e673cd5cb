/*
 * Robolectric tests for the reading path. It runs from the aval menu through category's book list
 * and listsher's chapter list into the matnsher reader. The tests check list rows, filters, the
 * HTML page the reader builds, chapter-to-chapter navigation, marks stored in the user db,
 * sharing, search marking, zoom, night mode, fonts and saved scroll positions. openBook and
 * openChapter rebuild that path from startApp() each time, so a test begins on a known screen.
 * Tests that change rows call startApp() once first, so the user db exists, then edit it with
 * dbExec before opening the screens. WebView callbacks are played through callSub with the value
 * the page's JavaScript would pass.
 */
package com.garverel.jahad;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadingTest extends AppTest {
    /** From the menu, through the book list, to that book's chapter list. */
    private static ActivityController<listsher> openBook(int position) {
        aval menu = startApp();
        click(menu._button1.getObject());
        category books = next(category.class);
        clickItem(books._listview1.getObject(), position);
        // Returns the controller rather than the activity, so callers can pause, resume or search
        // on the chapter list.
        return nextController(listsher.class);
    }

    /**
     * Always opens book 0, whose table is tbl_jahad; chapter position 1 is the row with id 2, as
     * the chapter-list test shows.
     */
    private static matnsher openChapter(int position) {
        listsher chapters = openBook(0).get();
        clickItem(chapters._listview1.getObject(), position);
        return next(matnsher.class);
    }


    /**
     * Runs one statement on its own connection and closes it, so no test connection stays open
     * while the app works.
     */
    private static void dbExec(String statement) {
        SQLiteDatabase db = userDb();
        db.execSQL(statement);
        db.close();
    }

    /**
     * Builds the row at position afresh from the adapter and checks whether its first child is an
     * ImageView; in the chapter list that icon marks rows not yet read.
     */
    private static boolean hasIcon(ListView list, int position) {
        android.view.ViewGroup item = (android.view.ViewGroup) list.getAdapter().getView(position, null, list);
        return item.getChildAt(0) instanceof ImageView;
    }

    @Test
    public void theBookListOpensTheChosenBookAndBackGoesToTheMenu() {
        aval menu = startApp();
        click(menu._button1.getObject());
        category books = next(category.class);
        ListView list = books._listview1.getObject();
        assertEquals(2, list.getCount());
        assertEquals("درس‌های اخلاق", itemText(list, 1, 0));
        clickItem(list, 1);
        assertEquals("tbl_akhlagh", category._table);
        assertTrue(books.isFinishing());
        assertEquals("tbl_akhlagh", next(listsher.class)._table);
        back(books);
        assertEquals(aval.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theChapterListShowsHeadingsAndUnreadChaptersAndOpensAChapter() {
        startApp();
        // Chapter 3 is marked read in the db the first startApp() copied; openBook starts the menu
        // again before the list reads it.
        dbExec("UPDATE tbl_jahad SET read = 1 WHERE id = 3");
        ActivityController<listsher> screen = openBook(0).pause().resume();
        settle();
        listsher chapters = screen.get();
        View shown = chapters.getWindow().getDecorView();
        // Draws the window once into an offscreen bitmap before the list is read.
        shown.draw(new Canvas(Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888)));
        ListView list = chapters._listview1.getObject();
        // Six rows: row 0 has no icon and its click starts nothing, row 1 (id 2, unread) has an
        // icon, and row 2 (id 3, now read) has none.
        assertEquals(6, list.getCount());
        assertEquals("بخش نخست", itemText(list, 0, 0));
        assertFalse(hasIcon(list, 0));
        assertTrue(hasIcon(list, 1));
        assertFalse(hasIcon(list, 2));
        clickItem(list, 0);
        assertEquals(null, started());
        clickItem(list, 1);
        matnsher reader = next(matnsher.class);
        // Row 1 sets matnsher._id to 2, and the reader page carries that chapter's title.
        assertEquals(2, matnsher._id);
        assertTrue(page(reader._webview1.getObject()).contains("آغاز راه"));
        // Back from the reader reopens the chapter list, and back from there opens category.
        back(reader);
        back(next(listsher.class));
        assertEquals(category.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void favouritesOnlyAndUnreadOnlyToggle() throws Exception {
        startApp();
        // id 5 gets f = 1, and ids 2 and 3 get read = 1, which the counts below rely on.
        dbExec("UPDATE tbl_jahad SET f = 1 WHERE id = 5");
        dbExec("UPDATE tbl_jahad SET read = 1 WHERE id IN (2, 3)");
        listsher chapters = openBook(0).get();
        ListView list = chapters._listview1.getObject();
        // _btnfav narrows the six rows to the single row with f = 1 and shows fav_add.png; a
        // second click restores all six rows and fav_remove.png.
        click(chapters._btnfav.getObject());
        assertEquals(1, list.getCount());
        assertEquals("نماز و آرامش", itemText(list, 0, 0));
        assertTrue(shows(chapters._btnfav.getObject(), "fav_add.png"));
        click(chapters._btnfav.getObject());
        assertEquals(6, list.getCount());
        assertTrue(shows(chapters._btnfav.getObject(), "fav_remove.png"));
        // _btnread hides read rows, so 6 − 2 = 4 remain and read_show.png shows; a second click
        // brings back all 6.
        click(chapters._btnread.getObject());
        assertEquals(4, list.getCount());
        assertTrue(shows(chapters._btnread.getObject(), "read_show.png"));
        click(chapters._btnread.getObject());
        assertEquals(6, list.getCount());
    }

    @Test
    public void theSearchBarFiltersTheChapterList() {
        ActivityController<listsher> chapters = openBook(0);
        // The typed word keeps only the one chapter whose title holds it, and result._searchstate
        // is left at _ss_none.
        click(chapters.get()._btnback.getObject());
        search(chapters, "نماز");
        ListView list = chapters.get()._listview1.getObject();
        assertEquals(1, list.getCount());
        assertEquals("نماز و آرامش", itemText(list, 0, 0));
        assertEquals(result._ss_none, result._searchstate);
    }

    @Test
    public void theReaderShowsTheChapterWithFootnotesAndHelpOnce() {
        startApp();
        dbExec("UPDATE tbl_jahad SET matn = '<p>گام 1</p>' || matn WHERE id = 2");
        matnsher reader = openChapter(1);
        String page = page(reader._webview1.getObject());
        assertTrue(page.contains("<h1>آغاز راه</h1>"));
        // Footnotes appear as numbered links whose square brackets are written as HTML entities,
        // each paired with a cover element of the same id.
        assertTrue(page.contains("<a href='#1' name='m1'> &#91;1&#93; </a>"));
        // Splitting on the two footnote-1 markers gives three pieces, so they occur twice in all;
        // the bare digit added to the text adds no third.
        assertEquals(2, page.split("name='m1'|class='cover' id='1'").length - 1);
        assertTrue(page.contains("<a href='#2' name='m2'> &#91;2&#93; </a>"));
        assertTrue(page.contains("class='cover' id='2'"));
        // The page carries the default style: 19px black text in font_0.
        assertTrue(page.contains("font-size: 19px; color: black; font-family: font_0"));
        // No square-bracket placeholder is left in the page.
        assertFalse(page.matches("(?s).*\\[(text|foot|foottext|head|TextSize|FootSize|HeadSize|bodyfont)\\].*"));
        // The help overlay shows on the first open and hides on a click; on the next open _help is
        // not created, so its object is null.
        assertTrue(reader._help.getObject().isShown());
        click(reader._help.getObject());
        assertFalse(reader._help.getObject().isShown());
        back(reader);
        clickItem(next(listsher.class)._listview1.getObject(), 1);
        assertEquals(null, next(matnsher.class)._help.getObject());
    }

    @Test
    public void nextAndPreviousStopAtTheEnds() throws Exception {
        matnsher reader = openChapter(4);
        // Row 4 opens id 5, and one next click reaches id 6, whose next button shows next_off.png;
        // clicking it again keeps id 6.
        click(reader._button5.getObject());
        assertTrue(page(reader._webview1.getObject()).contains("<h1>پایان سخن</h1>"));
        assertTrue(shows(reader._button5.getObject(), "next_off.png"));
        click(reader._button5.getObject());
        assertEquals(6, matnsher._id);
        // Sharing from there sends the chapter's title, a newline, then its text.
        click(reader._button3.getObject());
        String text = ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("پایان سخن\n"));
        assertTrue(text.contains("هر کتابی پایانی دارد"));
        // Five previous clicks go from id 6 down to id 1, where previous shows priv_off.png. One
        // more click keeps chapter 1, and a font change redraws it with next.png back.
        for (int i = 0; i < 5; i++)
            click(reader._button6.getObject());
        assertEquals(1, matnsher._id);
        assertTrue(page(reader._webview1.getObject()).contains("<h1>بخش نخست</h1>"));
        assertTrue(shows(reader._button6.getObject(), "priv_off.png"));
        click(reader._button6.getObject());
        click(reader._btnfont.getObject());
        assertTrue(page(reader._webview1.getObject()).contains("<h1>بخش نخست</h1>"));
        assertTrue(shows(reader._button5.getObject(), "next.png"));
    }

    @Test
    public void favouriteAndReadMarksToggle() throws Exception {
        matnsher reader = openChapter(1);
        click(reader._button2.getObject());
        // _button2 flips f for chapter 2 between 1 and 0, with fav_add.png while it is set and
        // fav_remove.png while it is not.
        assertEquals(1, dbInt("SELECT f FROM tbl_jahad WHERE id = 2"));
        assertEquals("به لیست  برگزیده ها اضافه شد", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(reader._button2.getObject(), "fav_add.png"));
        click(reader._button2.getObject());
        assertEquals(0, dbInt("SELECT f FROM tbl_jahad WHERE id = 2"));
        assertTrue(shows(reader._button2.getObject(), "fav_remove.png"));
        // _btnread flips read the same way, with a different toast for each direction.
        click(reader._btnread.getObject());
        assertEquals(1, dbInt("SELECT read FROM tbl_jahad WHERE id = 2"));
        assertEquals("به لیست خوانده شده ها اضافه شد", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(reader._btnread.getObject(), "read_add.png"));
        click(reader._btnread.getObject());
        assertEquals(0, dbInt("SELECT read FROM tbl_jahad WHERE id = 2"));
        assertEquals("از لیست خوانده شده ها حذف شد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheChapterAsPlainText() {
        matnsher reader = openChapter(1);
        // The share button starts a chooser wrapping a text/plain send.
        click(reader._button3.getObject());
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text is the title, a newline, the chapter without its HTML tags, and a closing
        // signature line.
        assertTrue(text.startsWith("آغاز راه\n"));
        assertFalse(text.contains("<p>"));
        assertTrue(text.endsWith("ارسال شده توسط نرم افزار جهاد اکبر"));
    }

    @Test
    public void searchInTheTextMarksTheWord() {
        ActivityController<listsher> chapters = openBook(0);
        // Row 2 opens its chapter; _button4 then takes the search word, and the page wraps the
        // match in mark tags.
        clickItem(chapters.get()._listview1.getObject(), 2);
        ActivityController<matnsher> reader = nextController(matnsher.class);
        click(reader.get()._button4.getObject());
        search(reader, "صبر");
        assertTrue(page(reader.get()._webview1.getObject()).contains("<mark>صبر</mark>"));
    }

    @Test
    public void zoomChangesAndKeepsTheSizes() throws Exception {
        matnsher reader = openChapter(1);
        // Zoom goes through the page: _button8 asks the WebView for its scroll offset, and the
        // zoom_in callback, played here with 0, redraws the page.
        click(reader._button8.getObject());
        assertEquals("B4A.CallSub('zoom_in', true, window.pageYOffset)",
                shadowOf(reader._webview1.getObject()).getLastEvaluatedJavascript());
        callSub(reader._webview1.getObject(), "zoom_in", "0");
        // Example: the text grows from 19 to 20px and textsize.txt holds 20, with 21 in haed.txt;
        // zooming out brings textsize.txt back to 19, and footsize.txt holds 16.
        assertTrue(page(reader._webview1.getObject()).contains("font-size: 20px; color: black"));
        assertEquals("20", File.ReadString(File.getDirInternal(), "textsize.txt"));
        assertEquals("21", File.ReadString(File.getDirInternal(), "haed.txt"));
        click(reader._button7.getObject());
        callSub(reader._webview1.getObject(), "zoom_out", "0");
        assertEquals("19", File.ReadString(File.getDirInternal(), "textsize.txt"));
        assertEquals("16", File.ReadString(File.getDirInternal(), "footsize.txt"));
    }

    @Test
    public void nightBackgroundAndFontAreKeptAndRedrawThePage() throws Exception {
        matnsher reader = openChapter(1);
        // The night button also goes through a page callback; once night runs, tbl_tanzimat.night
        // is 1, the text turns white and the button shows night2.png.
        click(reader._btnnight.getObject());
        assertEquals("B4A.CallSub('night', true, window.pageYOffset)",
                shadowOf(reader._webview1.getObject()).getLastEvaluatedJavascript());
        callSub(reader._webview1.getObject(), "night", "0");
        assertEquals(1, dbInt("SELECT night FROM tbl_tanzimat WHERE id = 1"));
        assertTrue(page(reader._webview1.getObject()).contains("color: white"));
        assertTrue(shows(reader._btnnight.getObject(), "night2.png"));
        // _btnzamine stores zamine = 1 and paints the WebView background opaque black.
        click(reader._btnzamine.getObject());
        assertEquals(1, dbInt("SELECT zamine FROM tbl_tanzimat WHERE id = 1"));
        assertEquals(0xFF000000, shadowOf(reader._webview1.getObject()).getBackgroundColor());
        // _btnfont steps font from 0 to 1 and the page uses font_1; from a stored 22, the next
        // click gives 0.
        click(reader._btnfont.getObject());
        assertEquals(1, dbInt("SELECT font FROM tbl_tanzimat WHERE id = 1"));
        assertTrue(page(reader._webview1.getObject()).contains("font_1"));
        dbExec("UPDATE tbl_tanzimat SET font = 22 WHERE id = 1");
        click(reader._btnfont.getObject());
        assertEquals(0, dbInt("SELECT font FROM tbl_tanzimat WHERE id = 1"));
    }

    @Test
    public void aSavedPositionIsOfferedOnTheNextOpen() throws Exception {
        matnsher reader = openChapter(1);
        // getenteha_java reports 2000 as enteha; _button1 then asks the page for its scroll
        // offset, and the 350 returned is stored as pos beside enteha 2000.
        callSub(reader._webview1.getObject(), "getenteha_java", "2000");
        click(reader._button1.getObject());
        assertEquals("B4A.CallSub('getscroll_java', true, window.pageYOffset)",
                shadowOf(reader._webview1.getObject()).getLastEvaluatedJavascript());
        callSub(reader._webview1.getObject(), "getscroll_java", "350");
        assertEquals(350, dbInt("SELECT pos FROM tbl_jahad WHERE id = 2"));
        assertEquals(2000, dbInt("SELECT enteha FROM tbl_jahad WHERE id = 2"));
        back(reader);
        clickItem(next(listsher.class)._listview1.getObject(), 1);
        reader = next(matnsher.class);
        // On reopening, the saved place is offered. With POSITIVE and a new enteha of 4000, the
        // page scrolls to 700, which matches 350 × 4000 / 2000.
        answer(AlertDialog.BUTTON_POSITIVE);
        callSub(reader._webview1.getObject(), "getenteha_java", "4000");
        assertTrue(page(reader._webview1.getObject()).contains("window.scrollTo(0, 700);"));
        back(reader);
        clickItem(next(listsher.class)._listview1.getObject(), 1);
        reader = next(matnsher.class);
        // With NEGATIVE the saved pos is reset to 0, and a toast reports it.
        answer(AlertDialog.BUTTON_NEGATIVE);
        callSub(reader._webview1.getObject(), "getenteha_java", "4000");
        assertEquals(0, dbInt("SELECT pos FROM tbl_jahad WHERE id = 2"));
        assertEquals("موقعیت قبلی حذف شد", ShadowToast.getTextOfLatestToast());
    }
}
