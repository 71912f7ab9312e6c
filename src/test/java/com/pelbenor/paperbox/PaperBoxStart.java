/*
 * Launches the manifest's launcher activity under Robolectric against the backend that AppTestBase
 * starts. For a hundred rounds it sleeps briefly and, when the screen on top has started another
 * activity, builds and sets up that activity as the new top. It then prints the top screen's class
 * name and title and walks its window's view tree, printing the text, or else the bracketed hint,
 * of each visible text view.
 */
package com.pelbenor.paperbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): starts the backend replacement, launches the manifest's LAUNCHER
 * activity, follows the screens it opens and prints what the screen on top shows. Not part of the
 * test run; `mvn -q test -Dtest=PaperBoxStart` runs it.
 */
public class PaperBoxStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The launch intent comes from the package manager, so the screen started is whichever
        // activity the manifest marks as LAUNCHER, not one named here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity top = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        for (int i = 0; i < 100; i++) {
            waitFor(() -> true);
            Thread.sleep(30);
            // getNextStartedActivity removes the intent from the shadow's queue, so each started
            // screen is followed once. Only the newest top's queue is read, so further screens
            // started by an earlier top are left behind.
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null) {
                top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        }
        System.out.println("Screen: " + top.getClass().getSimpleName() + " (" + top.getTitle() + ")");
        print(top.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit texts are TextView subclasses, so they are printed here by their own
        // text and never reach the ViewGroup branch.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets. With neither, the result is "" and
            // nothing is printed for the view.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
