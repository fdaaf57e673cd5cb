/*
 * Tests the search screen reached from the menu's button3 and the ma screen reached from button4;
 * each test ends with back returning to aval.
 */
package com.garverel.jahad;

import android.widget.ListView;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchAboutTest extends AppTest {
    @Test
    public void searchListsTheChaptersHoldingTheWordAndOpensOneMarked() {
        click(startApp()._button3.getObject());
        search words = next(search.class);
        // A lone apostrophe yields an empty list rather than an error from the query.
        words._edittext1.getObject().setText("'");
        click(words._btnsearch.getObject());
        ListView list = words._listview1.getObject();
        assertEquals(0, list.getCount());
        words._edittext1.getObject().setText("صبر");
        click(words._btnsearch.getObject());
        // The word is found in two chapters, and each row gives the chapter title then its book's
        // name. Opening row 1 points category, listsher and the reader at chapter 2 of
        // tbl_akhlagh, with the word marked.
        assertEquals(2, list.getCount());
        assertEquals("صبوری", itemText(list, 1, 0));
        assertEquals("درس‌های اخلاق", itemText(list, 1, 1));
        clickItem(list, 1);
        assertEquals("tbl_akhlagh", category._table);
        assertEquals("tbl_akhlagh", listsher._table);
        assertEquals(2, listsher._id);
        assertTrue(page(next(matnsher.class)._webview1.getObject()).contains("<mark>صبر</mark>"));
        back(words);
        assertEquals(aval.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheAboutTextAndBackGoesToTheMenu() throws Exception {
        click(startApp()._button4.getObject());
        ma about = next(ma.class);
        // The label shows the about.txt asset unchanged.
        assertEquals(File.ReadString(File.getDirAssets(), "about.txt"), about._label1.getObject().getText().toString());
        assertTrue(about._label1.getObject().isShown());
        back(about);
        assertEquals(aval.class.getName(), started().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }
}
