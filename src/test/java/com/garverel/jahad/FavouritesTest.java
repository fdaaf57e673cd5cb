/*
 * Robolectric tests of the favourites screen (favorite) and its reader (matnfav), driven through
 * the real screens with the AppTest helpers that click, answer dialogs and play the page's script
 * callbacks. Each scenario starts the app, marks two chapters in the user database and opens
 * favourites from the menu. Every test then checks the list, the reader's buttons or the stored
 * settings against that same setup.
 */
package com.garverel.jahad;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FavouritesTest extends AppTest {
    /**
     * The menu's favourites, with chapter 2 of the first book (its text has a plain 1 before its [1])
     * and chapter 3 of the second marked.
     */
    private static favorite openFavourites() {
        startApp();
        SQLiteDatabase db = userDb();
        // Prepends a paragraph with a bare 1 ahead of the text's [1]; the anchor count in the
        // reader test relies on it.
        db.execSQL("UPDATE tbl_jahad SET f = 1, matn = '<p>گام 1</p>' || matn WHERE id = 2");
        db.execSQL("UPDATE tbl_akhlagh SET f = 1 WHERE id = 3");
        db.close();
        // The menu's second button opens favourites, and next then starts the screen that it asked
        // for.
        click(aval.mostCurrent._button2.getObject());
        return next(favorite.class);
    }

    private static matnfav openFavourite() {
        clickItem(openFavourites()._listview1.getObject(), 0);
        return next(matnfav.class);
    }


    @Test
    public void theListShowsAllBooksOrThePickedOneAndHelpOnce() throws Exception {
        favorite favourites = openFavourites();
        Spinner kind = favourites._kind.getObject();
        // The spinner has three entries, the first being the all-books choice; with that choice
        // the list holds both marked chapters.
        assertEquals(3, kind.getCount());
        assertEquals("همه", kind.getItemAtPosition(0));
        ListView list = favourites._listview1.getObject();
        assertEquals(2, list.getCount());
        assertEquals("جهاد اکبر", itemText(list, 0, 0));
        assertEquals("آغاز راه", itemText(list, 0, 1));
        assertEquals("راستگویی", itemText(list, 1, 1));
        assertTrue(shows(favourites._help.getObject(), "helplong.png"));
        click(favourites._help.getObject());
        // After one click the help image is hidden, and on a later visit it is not created at all,
        // which the last line checks.
        assertFalse(favourites._help.getObject().isShown());
        // Choosing entry 2 leaves only the second book's chapter, and the choice is kept in the
        // static _kindposition.
        kind.setSelection(2);
        settle();
        assertEquals(1, list.getCount());
        assertEquals("راستگویی", itemText(list, 0, 0));
        assertEquals(2, favorite._kindposition);
        back(favourites);
        assertEquals(aval.class.getName(), started().getComponent().getClassName());
        assertTrue(favourites.isFinishing());
        assertEquals(null, openFavourites()._help.getObject());
    }

    @Test
    public void clickOpensTheFavouriteReaderLongClickTheBookReader() {
        favorite favourites = openFavourites();
        clickItem(favourites._listview1.getObject(), 1);
        assertEquals("3", favorite._id2);
        assertTrue(page(next(matnfav.class)._webview1.getObject()).contains("<h1>راستگویی</h1>"));
        favourites = openFavourites();
        ListView list = favourites._listview1.getObject();
        // The long-click listener is called directly at position 0, which must open the book
        // reader on chapter 2 of tbl_jahad.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        settle();
        assertEquals("tbl_jahad", listsher._table);
        assertEquals(2, listsher._id);
        assertTrue(page(next(matnsher.class)._webview1.getObject()).contains("<h1>آغاز راه</h1>"));
        click(openFavourites()._btnback.getObject());
        assertEquals(aval.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theFavouriteReaderTogglesTheMarkAndShares() throws Exception {
        matnfav reader = openFavourite();
        String page = page(reader._webview1.getObject());
        assertTrue(page.contains("<a href='#1' name='m1'> &#91;1&#93; </a>"));
        // Counts matches as pieces minus one: 3 pieces mean exactly one m1 anchor and one cover
        // with id 1.
        assertEquals(2, page.split("name='m1'|class='cover' id='1'").length - 1);
        assertTrue(page.contains("font-size: 19px; color: black; font-family: font_0"));
        assertTrue(shows(reader._button2.getObject(), "fav_add.png"));
        click(reader._button2.getObject());
        // The toggle clears f in the database, shows a toast and swaps the button image.
        assertEquals(0, dbInt("SELECT f FROM tbl_jahad WHERE id = 2"));
        assertEquals("از لیست برگزیده ها  حذف شد", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(reader._button2.getObject(), "fav_remove.png"));
        click(reader._button3.getObject());
        // The share goes out wrapped in a chooser, so the real text sits in the inner Intent's
        // extra.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("آغاز راه\n"));
        assertFalse(send.getStringExtra(Intent.EXTRA_TEXT).contains("</p>"));
    }

    @Test
    public void theFavouriteReaderZoomsAndKeepsNightBackgroundAndFont() throws Exception {
        matnfav reader = openFavourite();
        WebView view = reader._webview1.getObject();
        click(reader._button8.getObject());
        // The zoom button only asks the page for its scroll offset; callSub then plays the page's
        // reply, and the size goes from 19 to 20 and back.
        assertEquals("B4A.CallSub('zoom_in', true, window.pageYOffset)", shadowOf(view).getLastEvaluatedJavascript());
        callSub(view, "zoom_in", "0");
        assertEquals("20", File.ReadString(File.getDirInternal(), "textsize.txt"));
        click(reader._button7.getObject());
        callSub(view, "zoom_out", "0");
        assertTrue(page(view).contains("font-size: 19px"));
        click(reader._btnnight.getObject());
        callSub(view, "night", "0");
        assertEquals(1, dbInt("SELECT night FROM tbl_tanzimat WHERE id = 1"));
        assertTrue(page(view).contains("color: white"));
        click(reader._btnzamine.getObject());
        assertEquals(1, dbInt("SELECT zamine FROM tbl_tanzimat WHERE id = 1"));
        assertEquals(0xFF000000, shadowOf(view).getBackgroundColor());
        click(reader._btnfont.getObject());
        assertTrue(page(view).contains("font_1"));
    }

    @Test
    public void theFavouriteReaderSavesThePositionAndBackKeepsTheSelection() throws Exception {
        favorite favourites = openFavourites();
        favourites._kind.getObject().setSelection(1);
        settle();
        clickItem(favourites._listview1.getObject(), 0);
        matnfav reader = next(matnfav.class);
        // The page reports a height of 1000 first, then the save button's scroll reply of 250 is
        // stored in pos.
        callSub(reader._webview1.getObject(), "getenteha_java", "1000");
        click(reader._button1.getObject());
        callSub(reader._webview1.getObject(), "getscroll_java", "250");
        assertEquals(250, dbInt("SELECT pos FROM tbl_jahad WHERE id = 2"));
        back(reader);
        favourites = next(favorite.class);
        // Back from the reader reopens favourites with entry 1 still selected.
        assertEquals(1, favourites._kind.getObject().getSelectedItemPosition());
        assertEquals(1, favourites._listview1.getObject().getCount());
        clickItem(favourites._listview1.getObject(), 0);
        reader = next(matnfav.class);
        // Queued before the page reports 2000, so the next dialog that shows a positive button is
        // accepted; the saved 250 of a 1000-high page comes back as a scroll to 500.
        answer(AlertDialog.BUTTON_POSITIVE);
        callSub(reader._webview1.getObject(), "getenteha_java", "2000");
        assertTrue(page(reader._webview1.getObject()).contains("window.scrollTo(0, 500);"));
    }
}
