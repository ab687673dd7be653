/*
 * Builds the launcher activity under Robolectric, prints its visible view tree, runs idle(1000),
 * then prints the activity it started. show writes a header with the activity's class name and
 * hands the window's decor view to print. print walks the tree depth first, two spaces deeper per
 * level, and writes a line only for views that have an app resource id or text.
 */
package com.evlalio.cjl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalio.cjl.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program under Robolectric, its host here, against the backend replacement, and prints what each screen
 * shows: the launcher activity, then the screen it leads to. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart extends AppTestSupport {

    @Test
    public void start() {
        // setup() takes the activity through create, start and resume, so its layout is inflated
        // before it is printed.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        idle(1000);
        show(next(splash));
    }

    private static void show(Activity a) {
        System.out.println("=== " + a.getClass().getSimpleName() + " ===");
        print(a.getWindow().getDecorView(), "");
    }

    private static void print(View v, String indent) {
        // A hidden or gone view drops its whole subtree from the printout.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids whose top byte is 0x7f, the app's resource package, are named. For
        // example, 0x7f0a0012 >>> 24 is 0x7f, while framework ids and View.NO_ID (-1) are skipped,
        // since getResourceEntryName throws for ids it cannot resolve.
        String id = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? "#" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + id + text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
