/*
 * Walks through the appointment form, which is reached from the home screen's first hot service
 * and its details page. The first test fills the steps in order: address and patient through
 * pickers started for a result, date through a dialog, and count and illnesses through popups. A
 * photo is returned as if from a picker, and the test then checks the created task, its uploaded
 * certificate and the payment screen. The second test shows that each step refuses to open until
 * the steps before it are done. The last test checks how CompatTextView converts its text size.
 */
package com.lorvivan.nursinghomeuser.booking;

import static com.lorvivan.nursinghomeuser.booking.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.home.AppointFormActivity;
import com.lorvivan.nursinghomeuser.activity.home.PaymentActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.AppointForm;
import com.lorvivan.nursinghomeuser.entity.Certificate;
import com.lorvivan.nursinghomeuser.widgets.CompatTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppointFormTest {

    /** Home, the first hot service, its details, 立即预约. */
    private static AppointFormActivity openForm(String phone) {
        // AppRunner.start returns the home activity, whose hot-service list is read below.
        Activity main = AppRunner.start();
        AppRunner.signIn(phone);
        // Created before the form opens, so the address and patient pickers each hold exactly one
        // row.
        Screens.addressAndPatient();
        RecyclerView hot = main.findViewById(R.id.recycler_view);
        AppRunner.waitFor(() -> hot.getAdapter().getItemCount() > 0);
        tap(Screens.row(hot, 0));
        Activity details = AppRunner.next(main);
        // Waiting for the 200-per-time price means the service details have loaded before 立即预约 is
        // tapped.
        AppRunner.waitFor(() -> Screens.shown(details).contains("200元/次"));
        tap(details.findViewById(R.id.btn_next));
        return AppRunner.next(details);
    }

    /**
     * The first text found under the view, which is the value shown by a form step.
     */
    private static String text(Activity form, int id) {
        return AppRunner.texts(form.findViewById(id)).get(0);
    }

    @Test
    public void theStepsInOrderCreateTheTaskUploadTheCertificateAndOpenPayment() throws Exception {
        AppointFormActivity form = openForm("13900091001");

        tap(form.findViewById(R.id.tv_location));
        // The picker is opened from the recorded start-for-result intent. returnResult later
        // removes that intent and delivers the picker's result back to the form.
        Activity addresses = Screens.openForResult(form);
        tap(Screens.row(Screens.rows(addresses, 1), 0));
        Screens.returnResult(form, addresses);
        assertEquals("北京市东城区东华门街道王府井大街1号", text(form, R.id.tv_location));

        tap(form.findViewById(R.id.tv_date));
        // Confirms the date dialog without changing it, which leaves today's date selected.
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(text(form, R.id.tv_date).contains("今天"));

        tap(form.findViewById(R.id.tv_item));
        View combo = Screens.popup().getContentView();
        // The count starts at 1, so one tap on add gives 2 times at 200 each, i.e. ￥400.
        tap(combo.findViewById(R.id.tv_add));
        assertTrue(AppRunner.texts(combo).contains("￥400"));
        tap(combo.findViewById(R.id.tv_sure));
        assertEquals("￥400/2次", text(form, R.id.tv_item));

        tap(form.findViewById(R.id.tv_patient));
        Activity patients = Screens.openForResult(form);
        tap(Screens.row(Screens.rows(patients, 1), 0));
        Screens.returnResult(form, patients);
        assertTrue(text(form, R.id.tv_patient).startsWith("李四　女　"));

        // popup() returns the latest popup, which is still the count popup. Keeping it lets the
        // wait below detect the new one.
        PopupWindow before = Screens.popup();
        tap(form.findViewById(R.id.tv_sick));
        AppRunner.waitFor(() -> Screens.popup() != before);
        View sick = Screens.popup().getContentView();
        RecyclerView sicks = sick.findViewById(R.id.recycler_view);
        // The counter starts at 0 of a maximum of 3 picked illnesses.
        assertEquals("[选择疾病史, 0/3, 无, 新生儿黄疸, 脐炎, 确定]", AppRunner.texts(sick).toString());
        // Rows are tapped in reverse order (index 2, then 1), yet the step shows them in list
        // order, joined by ';'.
        tap(Screens.row(sicks, 2));
        tap(Screens.row(sicks, 1));
        tap(sick.findViewById(R.id.tv_sure));
        assertEquals("新生儿黄疸;脐炎", text(form, R.id.tv_sick));

        // Choosing "has tools" and then "no tools" leaves hastool saved as "0".
        tap(form.findViewById(R.id.rb_has));
        tap(form.findViewById(R.id.rb_no));

        tap(form.findViewById(R.id.img_certify_1));
        // Removes the photo picker's start from the recorded lists, and keeps its intent to answer
        // below.
        Intent picker = Screens.started(form);
        // Writes the sample PNG into the cache directory and hands back its path under
        // SELECTED_PHOTOS, as the picker would.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_001.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(Base64.decode(Screens.PNG, 0));
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        ((EditText) form.findViewById(R.id.edt_describe)).setText("夜间哭闹 ");

        // The description typed above ends in a space, and the saved detail comes back without it.
        tap(form.findViewById(R.id.btn_appoint));
        PaymentActivity payment = Screens.opened(form, PaymentActivity.class);
        assertEquals("预约成功，请及时缴费", Screens.toast());
        assertTrue(Screens.shown(payment).contains("￥400"));

        // The new appointment is first, because the list comes newest first. Its state "1" is the
        // unpaid state that Screens.book also uses.
        AppointForm task = Screens.appointments().get(0);
        assertEquals("1", task.getState());
        assertEquals(2, task.getAmount());
        assertEquals(400, task.getPrice());
        assertEquals("0", task.getHastool());
        assertEquals("夜间哭闹", task.getDetail());
        assertEquals("新生儿黄疸", task.getDiseases().get(0).getName());
        // The payment screen is told which task it pays through the intent_id extra.
        assertEquals(task.getId(), payment.getIntent().getStringExtra("intent_id"));
        // The one photo was uploaded as one certificate of the new task.
        @SuppressWarnings("unchecked")
        List<Certificate> certificates = (List<Certificate>) AppRunner.call("get_certificate",
                () -> MainController.getInstance().getCertificate(task.getId())).getResult();
        assertEquals(1, certificates.size());

        // Leaving payment closes the form as well.
        tap(payment.findViewById(R.id.ctv_titlebar_left));
        assertTrue(payment.isFinishing() && form.isFinishing());
    }

    @Test
    public void aStepTappedBeforeTheEarlierOnesShowsTheTipOfTheFirstMissingStep() {
        AppointFormActivity form = openForm("13900091002");

        tap(form.findViewById(R.id.tv_patient));
        // The patient step and the illness step both need the address first.
        assertEquals("请先选择服务地址", Screens.toast());
        tap(form.findViewById(R.id.tv_sick));
        assertEquals("请先选择服务地址", Screens.toast());

        tap(form.findViewById(R.id.tv_location));
        Activity addresses = Screens.openForResult(form);
        tap(Screens.row(Screens.rows(addresses, 1), 0));
        Screens.returnResult(form, addresses);
        tap(form.findViewById(R.id.tv_item));
        // Once the address is set, the count step needs the date and opens no popup.
        assertEquals("请先选择服务时间", Screens.toast());
        assertNull(Screens.popup());
        assertNull(shadowOf(form).getNextStartedActivity().getComponent());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void aStepsTextSizeInScaledPointsIsDrawnAtThatSize() {
        // At hdpi the scale is 1.5, so 20sp becomes 30 px. Without the attribute the view falls
        // back to 22.5 px, which is 15 at that scale.
        CompatTextView sized = new CompatTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.ctv_textSize, "20sp").build());
        assertEquals(30f, ((TextView) sized.findViewById(R.id.text)).getTextSize(), 0.01f);
        CompatTextView plain = new CompatTextView(RuntimeEnvironment.getApplication());
        assertEquals(22.5f, ((TextView) plain.findViewById(R.id.text)).getTextSize(), 0.01f);
    }
}
