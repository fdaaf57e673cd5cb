package com.garverel.jahad;

import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import anywheresoftware.b4a.objects.ParseObjectWrapper.ParseWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppTest {
    @Test
    public void startCopiesTheDbAndShowsTheMenu() {
        aval menu = Robolectric.buildActivity(aval.class).setup().get();
        while (menu._activity == null)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        assertTrue(DB.exists());
        View root = menu.getWindow().getDecorView();
        for (int i = 1; i <= 6; i++) {
            Animation grow = shadowOf((View) root.findViewWithTag("button" + i)).getAnimations().get(0);
            assertTrue(grow instanceof ScaleAnimation);
            assertEquals(100 * (i - 1), grow.getStartOffset());
            assertEquals(grow, shadowOf((View) root.findViewWithTag("label" + i)).getAnimations().get(0));
        }
        settle();
        for (int i = 1; i <= 6; i++) {
            assertTrue(root.findViewWithTag("button" + i).isShown());
            assertTrue(root.findViewWithTag("label" + i).isShown());
        }
        assertEquals(View.GONE, root.findViewWithTag("button7").getVisibility());
        assertEquals(View.GONE, root.findViewWithTag("label7").getVisibility());
        assertEquals("مطالعه کتاب", menu._label1.getObject().getText().toString());
        assertTrue(ParseWrapper.openingTracked);
        assertEquals(notification.class, ParseWrapper.receiver);
        assertTrue(ParseWrapper.channels.contains("Fateme"));
    }
}
