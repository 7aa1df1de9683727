package com.lorvivan.nursinghomeuser;

import android.app.Activity;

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
        for (String text : AppRunner.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
