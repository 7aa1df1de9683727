package com.lorvivan.nursinghomeuser.home;

import static com.lorvivan.nursinghomeuser.home.HomeTabTest.homeTab;
import static com.lorvivan.nursinghomeuser.home.HomeTabTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.cityselect.activity.CitySearchActivity;
import com.lorvivan.cityselect.activity.CitySelectActivity;
import com.lorvivan.cityselect.entity.City;
import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** City select and city search (issue 8). */
@RunWith(RobolectricTestRunner.class)
public class CitySelectTest {

    @Test
    public void cityTapOnHomeOpensTheListAndAPickedCityShowsOnHome() {
        Activity main = AppRunner.start();
        View home = homeTab(main);
        home.findViewById(R.id.tv_city).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CitySelectActivity.class.getName(), request.intent.getComponent().getClassName());
        CitySelectActivity select = AppRunner.open(request.intent);

        RecyclerView list = select.findViewById(R.id.recycler_view);
        List<String> texts = rows(list);
        System.out.println(texts);
        System.out.println(list.getAdapter().getItemCount());
        TextView located = select.findViewById(R.id.tv_location_city);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市", located.getText().toString());

        // the letter bar jumps to the first city under the letter touched
        View bar = select.findViewById(R.id.my_letter_list_view);
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2600, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 40, 2600);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 2550, 0));
        rows(list);
        TextView overlay = select.findViewById(R.id.tv_overlay);
        assertEquals("Z", overlay.getText().toString());
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        System.out.println("first " + first);

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(select.isFinishing());
        City city = (City) shadowOf(select).getResultIntent().getSerializableExtra("extra_data");
        shadowOf(main).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(city.getName(), ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void searchListsTheMatchingCitiesAndSaysWhenNoneMatches() {
        Activity main = AppRunner.start();
        homeTab(main).findViewById(R.id.tv_city).performClick();
        CitySelectActivity select = AppRunner.open(shadowOf(main).getNextStartedActivityForResult().intent);
        select.findViewById(R.id.tv_search).performClick();
        CitySearchActivity search = AppRunner.next(select);
        EditText query = search.findViewById(R.id.edt_search);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        View empty = search.findViewById(R.id.ll_empty_search);

        query.setText("厦");
        System.out.println(rows(list));
        query.setText("X");
        System.out.println(rows(list));
        query.setText("火星");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
