package com.lorvivan.nursinghomeuser.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.lorvivan.nursinghomeuser.AppRunner;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.List;

/** What the home and shopping job tests share: the tab a screen shows, rows, started screens. */
public abstract class Screens {

    /**
     * ButterKnife lets one click through per main-looper turn and turns clicks back on from a
     * posted runnable; a test that ends before that runnable runs leaves clicks off for the next.
     * Turned on before each test, and after it for the tests that follow.
     */
    @Before
    @After
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The view of MainActivity's tab of this fragment type. */
    public static View tab(Activity main, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays the list out in a tall frame and returns the texts of its rows. */
    public static List<String> rows(RecyclerView list) {
        return rows(list, 4000);
    }

    public static List<String> rows(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return AppRunner.texts(list);
    }

    /** The next screen started, past the platform's permission request MainActivity makes first. */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    public static ShadowActivity.IntentForResult startedForResult(Activity from) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        while (request != null && request.intent.getComponent() == null) {
            request = shadowOf(from).getNextStartedActivityForResult();
        }
        return request;
    }
}
