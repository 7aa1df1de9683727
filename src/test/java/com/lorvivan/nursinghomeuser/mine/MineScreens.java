/*
 * Holds the steps shared by the Mine tests: switch to the Mine tab, tap a view and let its posted
 * work run, then check and open the screen the tap started. tapOpens builds on tap, and both rely
 * on AppRunner to report and open the started intent.
 */
package com.lorvivan.nursinghomeuser.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;


import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.fragment.mine.MineFragment;


import java.util.List;

/** What the Mine tests share: the tab, taps, started screens, controller calls. */
public abstract class MineScreens {

    /** Switches MainActivity to the Mine tab and returns its view. */
    static View mineTab(Activity main) {
        // Clicking the bottom-bar entry first attaches and shows the Mine fragment before it is
        // searched for.
        tap(main.findViewById(R.id.ll_mine));
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Taps the view and lets the click's posts run (ButterKnife takes one click per frame). */
    static void tap(View view) {
        // Fails on a hidden view, so a tap on a row the user cannot see is caught instead of
        // clicked.
        assertTrue(view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and opens the screen it started, which must be of the given class. */
    static <T extends Activity> T tapOpens(Activity from, View view, Class<T> type) {
        tap(view);
        Intent intent = AppRunner.started(from);
        // When the tap started nothing, the message names the view by its resource entry name.
        assertNotNull(view.getResources().getResourceEntryName(view.getId()) + " opened nothing", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return AppRunner.open(intent);
    }

    static List<String> texts(Activity activity) {
        return AppRunner.texts(activity.getWindow().getDecorView());
    }
}
