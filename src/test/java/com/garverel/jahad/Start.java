/*
 * Finds the launcher activity through the package manager's launch intent, builds it with
 * Robolectric's full setup, and idles the main looper for two seconds so delayed work and
 * animations run. It then walks the decor view tree depth first with print. It draws the same tree
 * into an ARGB_8888 bitmap, saved as a lossless PNG.
 */
package com.garverel.jahad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the README's start command runs it. It starts the manifest's launcher in
 * Robolectric, lets the first layout and the menu's animation run, prints the views on show and
 * saves the screen as target/aval.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is null when no launcher activity is declared, which would fail at
        // getComponent().
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName returns Class<?>, so the narrowing cast is unchecked.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = screen.getWindow().getDecorView();
        print(root);
        // createBitmap throws if the decor view has zero width or height, so layout must have run
        // by now.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and a missing target folder makes the
        // stream fail.
        try (FileOutputStream out = new FileOutputStream("target/aval.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/aval.png");
    }

    private static void print(View v) {
        // isShown() is false for any view under a hidden ancestor, so returning here skips the
        // whole hidden subtree.
        if (!v.isShown())
            return;
        // Only tagged views and TextViews are printed, but every shown container is still
        // descended into.
        if (v.getTag() != null || v instanceof TextView)
            System.out.println(v.getClass().getSimpleName() + " " + v.getTag()
                    + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i));
    }
}
