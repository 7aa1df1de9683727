/*
 * Robolectric tests that show each picker dialog over a real activity and drive it like a user.
 * After show, wheels() lets the main looper run and collects the WheelViews of the newest dialog
 * in tree order. scroll() moves one wheel to a row and releases it, and submit() clicks the
 * dialog's 确定 text. Each listener appends to the shared picked list, so a test can run several
 * pickers in a row and check all the results at the end. JUnit makes a new instance per test, so
 * activity and picked start fresh each time.
 */
package com.fenbetor.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetor.library.widget.picker.DoubleRowPicker;
import com.fenbetor.library.widget.picker.FloatPicker;
import com.fenbetor.library.widget.picker.SingleRowPicker;
import com.fenbetor.library.widget.picker.WeekDayPicker;
import com.fenbetor.library.widget.picker.WeekDayPicker2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.qqtheme.framework.widget.WheelView;

/** The wheel pickers, shown from an activity: the wheels offer the ranges, and 确定 reports the picks. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /**
     * setup() takes the activity through create, start and resume, so dialogs can attach to its
     * window.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> picked = new ArrayList<>();

    @Test
    public void singleAndDoubleRowPickersReportTheScrolledItems() {
        SingleRowPicker single = new SingleRowPicker(activity);
        single.setRang(5);
        single.setRowLabel("岁");
        single.setSelectedItem("3");
        single.setOnPickListener(picked::add);
        single.show();
        // setRang(5) offers 0 through 5; the label comes after the items because texts walks the
        // wheel's parent row.
        assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "岁"), texts(wheels().get(0).getParent()));
        scroll(0, 5);
        submit();

        DoubleRowPicker pair = new DoubleRowPicker(activity);
        pair.setRang(2, 3);
        pair.setRowLabel("米", "厘米");
        pair.setSelectedItem("1", "2");
        pair.setOnPickListener((left, right) -> picked.add(left + "," + right));
        pair.show();
        // Both wheels share one parent, so its texts run: left items, left label, right items,
        // right label, that is 0..2 then 0..3.
        assertEquals(Arrays.asList("0", "1", "2", "米", "0", "1", "2", "3", "厘米"), texts(wheels().get(0).getParent()));
        // Only the right wheel moves; the left one keeps its selected "1", giving "1,0".
        scroll(1, 0);
        submit();
        // The first entry comes from the single picker scrolled to index 5.
        assertEquals(Arrays.asList("5", "1,0"), picked);
    }

    @Test
    public void floatPickerJoinsTheParts() {
        FloatPicker picker = new FloatPicker(activity);
        picker.setRange(35, 43);
        picker.setSelectedItem("36.5");
        picker.setOnTimePickListener(picked::add);
        picker.show();
        // In the default mode the fractional wheel holds 100 entries.
        assertEquals(100, texts(wheels().get(1)).size());
        // Index 2 on a range starting at 35 selects 37, while the fraction keeps the 50 from
        // "36.5", so the result is "37.50".
        scroll(0, 2);
        submit();

        FloatPicker simple = new FloatPicker(activity);
        simple.setSimple(true);
        simple.setRange(35, 43);
        simple.setSelectedItem("36.5");
        simple.setOnTimePickListener(picked::add);
        simple.show();
        // Simple mode cuts the fraction to ten entries, and confirming untouched returns "36.5"
        // with one decimal.
        assertEquals(10, texts(wheels().get(1)).size());
        submit();

        FloatPicker whole = new FloatPicker(activity);
        whole.setRange(35, 43);
        // A whole-number selection leaves the fraction at its first entry, reported as "37.00".
        whole.setSelectedItem("37");
        whole.setOnTimePickListener(picked::add);
        whole.show();
        submit();
        assertEquals(Arrays.asList("37.50", "36.5", "37.00"), picked);
    }

    @Test
    public void pickersConfirmedUntouchedHandOnWhatTheirWheelsShow() {
        SingleRowPicker single = new SingleRowPicker(activity);
        single.setRang(5);
        // 9 is outside the 0..5 range, so the wheel shows its first item instead.
        single.setSelectedItem("9");
        single.setOnPickListener(picked::add);
        single.show();
        // The expected values are read off the wheels before confirming, so the reported picks are
        // compared with what the user would see.
        String shown = shown(wheels().get(0));
        submit();

        FloatPicker number = new FloatPicker(activity);
        number.setRange(35, 43);
        // No selected item is set, so both wheels stay at their first rows.
        number.setOnTimePickListener(picked::add);
        number.show();
        String shownNumber = shown(wheels().get(0)) + "." + shown(wheels().get(1));
        submit();
        // Only the first two characters of the shown number are pinned, to the range start 35.
        assertEquals(Arrays.asList("0", "35"), Arrays.asList(shown, shownNumber.substring(0, 2)));
        assertEquals(Arrays.asList(shown, shownNumber), picked);
    }

    @Test
    public void weekDayPickerOffersTheNextSevenDays() {
        WeekDayPicker picker = new WeekDayPicker(activity);
        picker.setOnPickListener(picked::add);
        picker.show();
        List<String> days = texts(wheels().get(0));
        Calendar day = Calendar.getInstance();
        // The first row is today's date followed by " 今天" and a full-width space.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()) + " 今天　", days.get(0));
        day.add(Calendar.DAY_OF_MONTH, 6);
        // Later rows show the weekday; replacing 周 with 星期 makes the expectation use the 星期 form
        // whichever short form the formatter produces.
        String last = new SimpleDateFormat("yyyy-MM-dd E", Locale.CHINA).format(day.getTime()).replace("周", "星期");
        assertEquals(7, days.size());
        assertEquals(last, days.get(6));
        // Index 6 is the seventh and last row, today plus six days.
        scroll(0, 6);
        submit();
        assertEquals(Arrays.asList(last), picked);
    }

    @Test
    public void weekDayPicker2LimitsTodayToTheTimeLeft() {
        Calendar now = Calendar.getInstance();
        WeekDayPicker2 picker = new WeekDayPicker2(activity);
        picker.setOnPickListener((date, hour, minute) -> picked.add(date + " " + hour + ":" + minute));
        picker.show();
        // Today's hour wheel starts at the current hour, zero-padded to two digits.
        assertEquals(String.format("%02d", now.get(Calendar.HOUR_OF_DAY)), texts(wheels().get(1)).get(0));
        // Today's minute wheel keeps only the minutes not yet past: at minute 37 that is 60 - 37 =
        // 23 rows.
        assertEquals(60 - now.get(Calendar.MINUTE), texts(wheels().get(2)).size());
        // In the last hour of the day the hour wheel has a single row, so the next-hour check is
        // skipped.
        if (texts(wheels().get(1)).size() > 1) {
            // Only the current hour is cut short: at 14:37, 15:10 can be picked.
            scroll(1, 1);
            assertEquals(60, texts(wheels().get(2)).size());
        }

        // Another day offers the whole day.
        scroll(0, 1);
        // Any day after today offers all 24 hours.
        assertEquals(24, texts(wheels().get(1)).size());
        // Index 10 is hour 10 and index 5 is minute 05, because the full-day wheels start at zero.
        scroll(1, 10);
        scroll(2, 5);
        submit();
        // The listener receives the wheels' texts, so the expected date is read from the second
        // row of the day wheel.
        assertEquals(Arrays.asList(texts(wheels().get(0)).get(1) + " 10:05"), picked);
    }

    private static List<WheelView> wheels() {
        // Idling runs the work posted while the dialog was shown, so its views exist and have
        // sizes before the search.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the most recently shown dialog is searched, and the wheels come back in depth-first
        // tree order, which the tests index as left to right.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class, new ArrayList<>());
    }

    private static <T> List<T> find(View view, Class<T> type, List<T> found) {
        // The starting view itself is included when it matches.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    /** The texts under the view: a wheel's items without its empty padding rows, then any labels. */
    private static List<String> texts(Object view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : find((View) view, TextView.class, new ArrayList<>())) {
            // Empty TextViews are the wheel's padding rows and are skipped, so index 0 is the
            // first real item.
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The item in the wheel's middle row. */
    private static String shown(WheelView wheel) {
        // With the padding rows skipped, the scroll offset in rows equals the index of the middle
        // item: scrollY 240 with 60-pixel rows gives index 4.
        return texts(wheel).get(wheel.getScrollY() / rowHeight(wheel));
    }

    private static int rowHeight(WheelView wheel) {
        // Rows live in the wheel's first child, and the first row's height is taken as the height
        // of every row.
        return ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
    }

    /** Drags wheel number `wheel` so that its row at the index sits in the middle, then lets go. */
    private static void scroll(int wheel, int index) {
        WheelView view = wheels().get(wheel);
        // An offset of index times the row height puts that item in the middle, which is what
        // shown() reads back.
        view.scrollTo(0, index * rowHeight(view));
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP makes the wheel treat the drag as finished at this position.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // Advancing the main looper clock by half a second lets delayed work posted on release run
        // before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void submit() {
        for (TextView view : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            // contentEquals compares against the view's CharSequence text without converting it to
            // a String.
            if ("确定".contentEquals(view.getText())) {
                view.performClick();
                return;
            }
        }
        // Throwing here means a dialog without the button fails the test rather than silently
        // reporting no pick.
        throw new AssertionError("no 确定");
    }
}
