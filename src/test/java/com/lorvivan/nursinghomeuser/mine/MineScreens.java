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

import butterknife.internal.DebouncingOnClickListener;

import com.fenbetor.library.entity.DataEvent;
import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.fragment.mine.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.List;

/** What the Mine job tests share: the tab, taps, started screens, controller calls. */
public abstract class MineScreens {

    /**
     * ButterKnife lets one click through per main-looper turn and turns clicks back on from a
     * posted runnable; a test that ends before that runnable runs leaves clicks off for the next.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Switches MainActivity to the Mine tab and returns its view. */
    static View mineTab(Activity main) {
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
        assertTrue(view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started (permission requests are not screens). */
    static Intent started(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Taps the view and opens the screen it started, which must be of the given class. */
    static <T extends Activity> T tapOpens(Activity from, View view, Class<T> type) {
        tap(view);
        Intent intent = started(from);
        assertNotNull(view.getResources().getResourceEntryName(view.getId()) + " opened nothing", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return AppRunner.open(intent);
    }

    /** Runs a controller call as a screen would and waits for its answer. */
    static DataEvent call(String code, Runnable request) {
        AppRunner.Events events = new AppRunner.Events();
        EventBus.getDefault().register(events);
        try {
            request.run();
            return events.await(code);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    static List<String> texts(Activity activity) {
        return AppRunner.texts(activity.getWindow().getDecorView());
    }
}
