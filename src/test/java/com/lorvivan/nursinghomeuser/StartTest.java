/*
 * Checks the path from launch to MainActivity and two behaviours of MainActivity. AppRunner.start
 * must pass through a SplashActivity that is finishing and land on a MainActivity. The main screen
 * has a four-page ViewPager, and its bottom tabs recolour and swap icons when tapped. A second
 * test checks the back key: the first press only shows a toast, and a second press soon after
 * finishes the activity.
 */
package com.lorvivan.nursinghomeuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.nursinghomeuser.activity.main.MainActivity;
import com.lorvivan.nursinghomeuser.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheFourTabsAndATapSwitchesTab() {
        MainActivity main = (MainActivity) AppRunner.start();
        assertTrue(AppRunner.splash instanceof SplashActivity);
        assertTrue(AppRunner.splash.isFinishing());

        ViewPager pager = main.findViewById(R.id.vp);
        assertEquals(4, pager.getAdapter().getCount());
        // The selected tab's text uses colorPrimary and the others use text_black; both are
        // resolved here so the comparison works on colour ints.
        int selected = main.getResources().getColor(R.color.colorPrimary);
        TextView home = main.findViewById(R.id.tv_home);
        TextView mine = main.findViewById(R.id.tv_mine);
        assertEquals(selected, home.getCurrentTextColor());

        main.findViewById(R.id.ll_mine).performClick();
        // Mine is the last of the four pages, index 3.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(selected, mine.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.text_black), home.getCurrentTextColor());
        ImageView mineIcon = main.findViewById(R.id.iv_mine);
        // getCreatedFromResId checks which drawable resource the icon was set from, so the test
        // confirms the icon swapped to the selected one.
        assertEquals(R.mipmap.ic_home_mine_select, shadowOf(mineIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        MainActivity main = (MainActivity) AppRunner.start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        // Advancing the main looper by 3 seconds makes the first press stale. The next press
        // therefore counts as a first press again and does not finish; only the third, right after
        // it, does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
