/*
 * Covers the city picker opened from the home tab's city label, its search screen, and how the
 * city database copy recovers from a failure. Views are reached through HomeTabTest.homeTab and
 * the startedForResult and rows helpers of Screens. The picked city's result is delivered back to
 * the main activity by hand with receiveResult, and then the home label is checked.
 */
package com.lorvivan.nursinghomeuser.home;

import static com.lorvivan.nursinghomeuser.home.HomeTabTest.homeTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.cityselect.DBManager;
import com.lorvivan.cityselect.DBUtil;
import com.lorvivan.cityselect.activity.CitySearchActivity;
import com.lorvivan.cityselect.activity.CitySelectActivity;
import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/** City select and city search. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectTest extends Screens {

    @Test
    public void cityTapOnHomeOpensTheListAndAPickedCityShowsOnHome() {
        Activity main = AppRunner.start();
        View home = homeTab(main);
        home.findViewById(R.id.tv_city).performClick();
        ShadowActivity.IntentForResult request = startedForResult(main);
        assertEquals(CitySelectActivity.class.getName(), request.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, because the support library packs a fragment index
        // above them when a fragment starts the request.
        assertEquals(256, request.requestCode & 0xffff);
        CitySelectActivity select = AppRunner.open(request.intent);

        RecyclerView list = select.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = rows(list);
        assertEquals(Arrays.asList("当前定位城市", "北京市", "热门城市", "北京", "上海", "广州", "深圳", "厦门", "福州",
                "A", "安庆", "鞍山", "澳门", "B", "北京"), texts.subList(0, 15));

        // the letter bar jumps to the first city under the letter touched
        View bar = select.findViewById(R.id.my_letter_list_view);
        // The bar is given a 2600-high layout, so a touch at y 2550 lands near its bottom, where
        // the last letter sits, and the overlay shows Z.
        bar.layout(0, 0, 40, 2600);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 2550, 0));
        assertEquals("Z", ((TextView) select.findViewById(R.id.tv_overlay)).getText().toString());
        texts = rows(list, 300);
        // After the jump the shown rows hold 郑州 and no longer the first city under A.
        assertTrue(texts.toString(), texts.contains("郑州") && !texts.contains("安庆"));

        // Clicks the laid-out row whose texts include 郑州; the picker then finishes with that city
        // as its result.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.texts(list.getChildAt(i)).contains("郑州")) {
                list.getChildAt(i).performClick();
            }
        }
        assertTrue(select.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("郑州", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void searchListsTheMatchingCitiesAndSaysWhenNoneMatches() {
        Activity main = AppRunner.start();
        homeTab(main).findViewById(R.id.tv_city).performClick();
        CitySelectActivity select = AppRunner.open(startedForResult(main).intent);
        select.findViewById(R.id.tv_search).performClick();
        CitySearchActivity search = AppRunner.open(AppRunner.started(select));
        EditText query = search.findViewById(R.id.edt_search);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        View empty = search.findViewById(R.id.ll_empty_search);

        // The search filters as the text changes. Typing X lists the three cities shown, among
        // them the one 厦 found.
        query.setText("厦");
        assertEquals(Arrays.asList("厦门"), rows(list));
        query.setText("X");
        assertEquals(Arrays.asList("厦门", "西安", "西宁"), rows(list));
        assertEquals(View.GONE, empty.getVisibility());
        // With no match the list is empty and the empty view shows in its place.
        query.setText("火星");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void aCopyOfTheCitiesThatFailsIsMadeAgainOnTheNextOpen() {
        final Context app = RuntimeEnvironment.getApplication();
        final Resources resources = app.getResources();
        // DBManager is given a context whose resources return a stream that throws on its first
        // read, so copying the city database fails.
        DBManager failing = new DBManager(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        // the copy fails at its first read, as on a full disk
                        return new InputStream() {
                            @Override
                            public int read() throws IOException {
                                throw new IOException("No space left on device");
                            }
                        };
                    }
                };
            }
        });
        // The failed copy surfaces as a SQLiteException from openDataBase. A fresh manager on the
        // real context must then copy again and read the cities, so the broken copy cannot count
        // as complete.
        assertThrows(SQLiteException.class, failing::openDataBase);
        DBManager next = new DBManager(app);
        next.openDataBase();
        // The first city read is 安庆, the same one the picker lists first under A.
        assertEquals("安庆", DBUtil.getCities(next.getSqLiteDatabase()).get(0).getName());
    }
}
