/*
 * Shared steps for the screen tests. They tap views and then idle the main looper, read toasts,
 * popups and shown texts, lay out list rows, and follow the activities a screen starts. They also
 * set up server data through MainController calls run by AppRunner.call. Started activities are
 * taken off Robolectric's recorded lists by opened, started and returnResult, so each start is
 * handled once. addressAndPatient and book create the default address, the patient and an unpaid
 * booking that the booking tests start from.
 */
package com.lorvivan.nursinghomeuser.booking;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Address;
import com.lorvivan.nursinghomeuser.entity.AppointForm;
import com.lorvivan.nursinghomeuser.entity.Patient;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** What a user does on the booking screens (appointment form, payment, appointments), and the data a test sets up first. */
public final class Screens {

    /** A 1x1 PNG, as a certificate photo. */
    public static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    /**
     * Holds only static helpers and is never instantiated.
     */
    private Screens() {
    }

    /** Taps an enabled view; the idle lets ButterKnife's one-tap-per-frame guard pass the next tap. */
    public static void tap(View view) {
        // Fails on a disabled view instead of clicking it silently.
        assertTrue("tapped a disabled view", view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text under the root. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text + " in " + AppRunner.texts(root), view);
        tap(view);
    }

    /**
     * Depth first: the view itself is checked before its children, and the first match in child
     * order wins. Returns null when the text is nowhere under the root.
     */
    private static View find(View root, String text) {
        // contentEquals compares the String with the view's CharSequence text, spanned or not.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View view = find(((ViewGroup) root).getChildAt(i), text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static String toast() {
        // Idling first lets a toast posted to the looper appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    public static String shown(Activity activity) {
        // Gives the list of texts in the "[a, b, c]" form, so substring checks such as "[支付订单,
        // 应付金额, ￥400," depend on that comma-and-space format.
        return AppRunner.texts(activity.getWindow().getDecorView()).toString();
    }

    public static PopupWindow popup() {
        // Returns the most recent popup, which may still be one that has already closed.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The row's content (a swipe-menu list wraps it in the menu layout). */
    public static View row(RecyclerView list, int position) {
        // Lays the list out 1080 wide and up to 4000 high so its view holders exist. A position
        // below that height has no holder and fails on the next line.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View content = row.findViewById(R.id.swipe_content);
        // Swipe-menu rows wrap the real row as the first child of swipe_content. Other lists
        // return the item view as it is.
        return content == null ? row : ((ViewGroup) content).getChildAt(0);
    }

    /** The list of a SuperRecyclerView screen, once it holds the number of rows. */
    public static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.srv_recycler_view);
        // Waits for the exact count, not a minimum, so a list with extra rows never passes.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Swipes the row open and taps an entry ("编辑", "删除") of its menu. */
    public static void menu(RecyclerView list, int position, String entry) {
        // Lays out the list so the holder at the position exists before it is cast to
        // SwipeMenuLayout.
        row(list, position);
        SwipeMenuLayout swiped = (SwipeMenuLayout) list.findViewHolderForAdapterPosition(position).itemView;
        swiped.smoothOpenRightMenu();
        // Runs the opening animation for a second, then settles its scroller, so the menu counts
        // as open before its entry is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        swiped.computeScroll();
        assertTrue(swiped.isRightMenuOpen());
        // Taps the view holding the entry's text, not the text view itself.
        tap((View) find(swiped.findViewById(R.id.swipe_right), entry).getParent());
    }

    /** Waits until the activity starts a screen of the type, and opens it. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        AppRunner.waitFor(() -> {
            // Peeks without removing, so the start stays recorded until AppRunner.next takes it.
            Intent intent = shadowOf(from).peekNextStartedActivity();
            return intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName());
        });
        return AppRunner.next(from);
    }

    public static <T extends Activity> T openForResult(Activity from) {
        // Only peeks at the start for result. returnResult removes it later.
        return AppRunner.open(shadowOf(from).peekNextStartedActivityForResult().intent);
    }

    /** Takes the screen the activity started for a result off the lists of started screens. */
    public static Intent started(Activity from) {
        // Takes one entry off each recorded list, so a start for result does not linger for a
        // later opened check.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    /** Hands the finished picker's result back to the screen that opened it. */
    public static void returnResult(Activity from, Activity picker) {
        Intent request = started(from);
        // The picker must have finished before its result code and intent are handed back.
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idling runs the form's handling of the result before the caller reads the step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The signed-in user's appointments, newest first. */
    @SuppressWarnings("unchecked")
    public static List<AppointForm> appointments() {
        // Reads the list back from the server, not from any screen.
        return (List<AppointForm>) AppRunner.call("get_appoint_record", () -> MainController.getInstance().getAppointRecord()).getResult();
    }

    @SuppressWarnings("unchecked")
    public static List<Patient> patients() {
        return (List<Patient>) AppRunner.call("get_patient_list", () -> MainController.getInstance().getPatientList()).getResult();
    }

    /** A default address and a patient (李四), as their screens save them. */
    public static Address addressAndPatient() {
        // The returned Address supplies the id that book puts on its booking.
        Address address = (Address) AppRunner.call("add_address", () -> MainController.getInstance()
                .addAddress("北京市东城区东华门街道", "王府井大街1号", 116.41, 39.91, "1")).getResult();
        // Sex "2" is how the server records women, as the patient tests show.
        AppRunner.call("add_patient", () -> MainController.getInstance().addPatient("李四", "11010519491231002X", "2", "01"));
        return address;
    }

    /** An unpaid appointment of 新生儿护理 (service 1, 200 a time), as the form submits it. */
    public static AppointForm book(int amount, String diseaseIds) {
        // Each call also adds another address and patient, and uses the first patient in the list.
        AppointForm form = new AppointForm();
        form.setAddress_id(addressAndPatient().getId());
        form.setPatient_id(patients().get(0).getId());
        form.setService_id("1");
        form.setAppointment_time("2030-01-02 星期三 09:30:00");
        form.setAmount(amount);
        // Price is 200 times the amount. For example, 3 times gives 600, which the unpaid tab
        // shows.
        form.setPrice(200 * amount);
        form.setDisease_id(diseaseIds);
        form.setHastool("1");
        form.setDetail("夜间哭闹");
        // State "1" is unpaid. The tests move it on through the test server or the controller.
        form.setState("1");
        return (AppointForm) AppRunner.call("start_appoint", () -> MainController.getInstance().startAppoint(form)).getResult();
    }
}
