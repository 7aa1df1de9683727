/*
 * Drives the Home tab through Robolectric and checks what it shows and where its taps lead. Each
 * test starts the app with AppRunner and finds the HomeFragment view through Screens.tab. It then
 * clicks views and reads back the intent that the main activity started. After each click the main
 * looper is idled, so posted work such as toasts and activity starts has run before anything is
 * checked.
 */
package com.lorvivan.nursinghomeuser.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.home.CommonServiceActivity;
import com.lorvivan.nursinghomeuser.activity.home.GroupTaskActivity;
import com.lorvivan.nursinghomeuser.activity.home.HealthGuaranteeActivity;
import com.lorvivan.nursinghomeuser.activity.home.HospitalCareActivity;
import com.lorvivan.nursinghomeuser.activity.home.NurseServiceActivity;
import com.lorvivan.nursinghomeuser.activity.home.ServiceDetailsActivity2;
import com.lorvivan.nursinghomeuser.activity.home.shopping.ShoppingMainActivity;
import com.lorvivan.nursinghomeuser.fragment.home.HomeFragment;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The Home tab: banner, headlines, hot services and the tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends Screens {

    /**
     * Package-visible so ServiceTest can reach the home tiles too. It throws an AssertionError
     * when no HomeFragment is attached.
     */
    static View homeTab(Activity main) {
        return tab(main, HomeFragment.class);
    }

    @Test
    public void homeShowsBannerHeadlinesAndHotServices() {
        Activity main = AppRunner.start();
        View home = homeTab(main);
        RollPagerView banner = home.findViewById(R.id.roll_pager_view);
        // The banner's first child is its ViewPager. getRealCount counts the pages without the
        // looping adapter's repeats, and 4 are expected.
        assertEquals(4, ((LoopPagerAdapter) ((ViewPager) banner.getChildAt(0)).getAdapter()).getRealCount());
        MarqueeView marquee = home.findViewById(R.id.marquee_view);
        // Child 1 is the second headline. Once the looper idles, its click is expected to toast
        // that headline's text.
        marquee.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("打呼噜的预防及保健知识", ShadowToast.getTextOfLatestToast());

        RecyclerView hot = home.findViewById(R.id.recycler_view);
        // The hot-service list fills asynchronously, so its count is only checked after it becomes
        // non-zero.
        AppRunner.waitFor(() -> hot.getAdapter().getItemCount() > 0);
        assertEquals(10, hot.getAdapter().getItemCount());
        // rows lays the list out, which also creates the view holder that the click below needs.
        assertTrue(rows(hot).containsAll(Arrays.asList("新生儿护理", "脐带护理、洗澡、抚触", "营养指导")));
        // Adapter position 4 is the fifth hot service, and it must pass id 5 to the details
        // screen.
        hot.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent details = AppRunner.started(main);
        assertEquals(ServiceDetailsActivity2.class.getName(), details.getComponent().getClassName());
        assertEquals("5", details.getStringExtra("intent_id"));
    }

    @Test
    public void tilesOpenTheirScreens() {
        Activity main = AppRunner.start();
        View home = homeTab(main);
        // All eight tiles open CommonServiceActivity and differ only in intent_type, which is the
        // index plus one. For example, tv_mother_baby_care gives "1" and tv_nutrition gives "8",
        // so the array order matters.
        int[] tiles = {R.id.tv_mother_baby_care, R.id.tv_postoperation, R.id.tv_mouth, R.id.tv_home_nurse,
                R.id.tv_rehabilitation, R.id.tv_health_exercise, R.id.tv_health_beauty, R.id.tv_nutrition};
        for (int i = 0; i < tiles.length; i++) {
            Intent intent = tap(main, home, tiles[i]);
            assertEquals(CommonServiceActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), intent.getStringExtra("intent_type"));
        }
        // rows and screens are parallel arrays: a click on rows[i] must start screens[i].
        int[] rows = {R.id.rl_group_task, R.id.tv_shopping, R.id.rl_treatment, R.id.rl_health_guarantee,
                R.id.rl_nurse_go_home};
        Class<?>[] screens = {GroupTaskActivity.class, ShoppingMainActivity.class, HospitalCareActivity.class,
                HealthGuaranteeActivity.class, NurseServiceActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Intent intent = tap(main, home, rows[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Opening the started intent also proves that each screen can be created and shown.
            Activity screen = AppRunner.open(intent);
            assertTrue(screen.getWindow().getDecorView().isShown());
        }
    }

    /**
     * Clicks the view, runs the posted main-looper work and returns what AppRunner reports main
     * started. Unlike MineScreens.tap, it does not require the view to be shown.
     */
    private static Intent tap(Activity main, View home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return AppRunner.started(main);
    }
}
