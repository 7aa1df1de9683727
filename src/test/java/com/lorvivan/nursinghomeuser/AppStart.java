/*
 * Runs the app through AppRunner, prints the class name of the activity it ends on, then walks
 * that activity's view tree depth-first and prints every non-empty text. Nothing is asserted, so
 * the run fails only if AppRunner or the walk throws.
 */
package com.lorvivan.nursinghomeuser;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the app from its launcher with the server stand-in running,
 * lets the splash pass and prints the screen that shows. Not one of the tests (its name is no test name).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity screen = AppRunner.start();
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    /** Prints the texts on the screen: shown, and inside the window (not a pager's pages beside it). */
    private static void print(View view) {
        // isShown needs the view and all its ancestors to be visible. getGlobalVisibleRect is
        // false for a view lying wholly outside the window. Returning here also skips the whole
        // subtree, so a hidden or off-window group prints none of its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
