/*
 * Holds helpers shared by the home and shopping tests. They find a tab's fragment view in the main
 * activity, lay out a RecyclerView so its rows exist and can be read, and drain started-for-result
 * requests.
 */
package com.lorvivan.nursinghomeuser.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import com.lorvivan.nursinghomeuser.AppRunner;

import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** What the home and shopping tests share: the tab a screen shows, rows, started screens. */
public abstract class Screens {

    /** The view of MainActivity's tab of this fragment type. */
    public static View tab(Activity main, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of the given type, without switching
        // tabs first. The activity must be a FragmentActivity.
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
        // Measuring exactly 480 wide by the given height and laying out makes the list bind as
        // many rows as fit. Those rows can then be read and their holders found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return AppRunner.texts(list);
    }

    public static ShadowActivity.IntentForResult startedForResult(Activity from) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        // Each read consumes a request. Requests whose intent has no component are skipped, and
        // null comes back once the queue is empty.
        while (request != null && request.intent.getComponent() == null) {
            request = shadowOf(from).getNextStartedActivityForResult();
        }
        return request;
    }
}
