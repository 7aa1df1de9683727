/*
 * Covers the 我的预约 screen reached from the Mine tab. Its tabs are fragments holding lists filtered
 * by appointment state. Appointments are created and moved between states directly through
 * MainController and the test server before the screen opens, so each tab's contents are known in
 * advance. From the detail screen, the tests follow its links and its state button: done moves a
 * taken appointment from state 4 onward. The last test checks evaluation: it saves one with two
 * scores and a long enough comment, and refuses a too-short one.
 */
package com.lorvivan.nursinghomeuser.booking;

import static com.lorvivan.nursinghomeuser.booking.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.find.NurseDetailActivity;
import com.lorvivan.nursinghomeuser.activity.home.ServiceDetailsActivity2;
import com.lorvivan.nursinghomeuser.activity.main.MainActivity;
import com.lorvivan.nursinghomeuser.activity.mine.appoint.AppointActivity;
import com.lorvivan.nursinghomeuser.activity.mine.appoint.AppointDetailActivity;
import com.lorvivan.nursinghomeuser.activity.mine.appoint.EvaluatePublishActivity;
import com.lorvivan.nursinghomeuser.activity.other.PhotoViewActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.AppointForm;
import com.lorvivan.nursinghomeuser.entity.Certificate;
import com.lorvivan.nursinghomeuser.entity.Evaluate;

import com.fenbetor.library.widget.viewpager.HackyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** 我的预约: the tabs by state, an appointment's detail and what its button does, and the evaluation. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {

    /** The Mine tab's 我的预约, once the list has come. */
    private static AppointActivity openAppointments(Activity main) {
        // Tapping the Mine tab first is what shows the order entry.
        tap(main.findViewById(R.id.ll_mine));
        tap(main.findViewById(R.id.tv_order));
        AppointActivity appointments = Screens.opened(main, AppointActivity.class);
        // The list arrives asynchronously, and the all-appointments tab is filled once it has.
        AppRunner.waitFor(() -> tab(appointments, 0).getAdapter().getItemCount() > 0);
        return appointments;
    }

    private static RecyclerView tab(AppointActivity appointments, int position) {
        // Tabs are read by position in the fragment manager's list. Index 0 holds all
        // appointments; the later indexes are the per-state tabs used below.
        List<Fragment> tabs = appointments.getSupportFragmentManager().getFragments();
        return tabs.get(position).getView().findViewById(R.id.srv_recycler_view);
    }

    /** An appointment with two illnesses and a certificate, paid and taken by 李护士 (101): "待服务". */
    private static AppointForm servedAppointment(String phone) {
        AppRunner.signIn(phone);
        // One time and two illness ids. The detail check further down expects both illness names
        // to be shown.
        AppointForm task = Screens.book(1, "301;302");
        Certificate certificate = new Certificate();
        certificate.setNo("1");
        certificate.setTask_id(task.getId());
        certificate.setImg(Screens.PNG);
        certificate.setName("IMG_001");
        certificate.setType("png");
        // The certificate carries the sample PNG, tied to the task by its id, and is uploaded
        // before the task is paid or taken.
        AppRunner.call("upload_certificate", () -> MainController.getInstance().uploadCertificate(Collections.singletonList(certificate)));
        // Paid first, then taken by nurse "101". This leaves the task in the tab opened at index
        // 3.
        AppRunner.server().markPaid(task.getId());
        AppRunner.server().takeTask(task.getId(), "101");
        return task;
    }

    /** From the appointment list's first row of the tab. */
    private static AppointDetailActivity openDetail(AppointActivity appointments, int tab) {
        // The detail screen is opened from the first row of the given tab.
        tap(Screens.row(tab(appointments, tab), 0));
        return Screens.opened(appointments, AppointDetailActivity.class);
    }

    @Test
    public void eachTabListsTheUsersAppointmentsInItsState() {
        Activity main = AppRunner.start();
        AppRunner.signIn("13900091021");
        AppointForm paid = Screens.book(1, "-1");
        Screens.book(3, "301");
        // Only the one-time booking is paid. The three-time booking stays unpaid.
        AppRunner.server().markPaid(paid.getId());

        AppointActivity appointments = openAppointments(main);
        int[] counts = new int[6];
        for (int i = 0; i < 6; i++) {
            counts[i] = tab(appointments, i).getAdapter().getItemCount();
        }
        // Both bookings are under all. The unpaid three-time one (3 × 200 = 600) is in tab 1, the
        // paid one-time one is in tab 2, and tabs 3 to 5 are empty.
        assertEquals("[2, 1, 1, 0, 0, 0]", Arrays.toString(counts));
        assertTrue(AppRunner.texts(Screens.row(tab(appointments, 1), 0)).contains("服务费600元/3次"));
        assertTrue(AppRunner.texts(Screens.row(tab(appointments, 2), 0)).contains("服务费200元/1次"));
        // The row hands the whole appointment to the detail screen as the intent_object extra.
        assertEquals(paid.getId(), ((AppointForm) openDetail(appointments, 2).getIntent()
                .getSerializableExtra("intent_object")).getId());
    }

    @Test
    public void detailShowsTheAppointmentItsCertificateOpensTheViewerAndDoneMovesItOn() {
        Activity main = AppRunner.start();
        AppointForm task = servedAppointment("13900091022");
        AppointActivity appointments = openAppointments(main);
        AppointDetailActivity detail = openDetail(appointments, 3);
        String shown = Screens.shown(detail);
        // Because book sets hastool "1", the tool line appears. x1 is the amount, and ￥200 is one
        // time at 200.
        for (String text : new String[]{"待服务", "张三", "北京市东城区东华门街道王府井大街1号", "李四", "新生儿黄疸;脐炎",
                "夜间哭闹", "有静脉采血工具", "李护士", "新生儿护理", "￥200", "x1", "完成服务"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // The certificate section appears only after the certificates have loaded.
        AppRunner.waitFor(() -> detail.findViewById(R.id.ll_certify).isShown());
        tap(detail.findViewById(R.id.img_certify_1));
        PhotoViewActivity photo = Screens.opened(detail, PhotoViewActivity.class);
        HackyViewPager pages = photo.findViewById(R.id.view_page);
        // One certificate gives a one-page viewer, opened at that page.
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        tap(detail.findViewById(R.id.rl_nurse));
        // The nurse row and the service row each pass their id ("101" and service "1") as
        // intent_id.
        assertEquals("101", Screens.opened(detail, NurseDetailActivity.class).getIntent().getStringExtra("intent_id"));
        tap(detail.findViewById(R.id.rl_item));
        assertEquals("1", Screens.opened(detail, ServiceDetailsActivity2.class).getIntent().getStringExtra("intent_id"));

        // Done asks for confirmation. Confirming moves the task to state "4" and closes both the
        // detail and the list.
        tap(detail.findViewById(R.id.btn_right));
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppRunner.waitFor(detail::isFinishing);
        assertTrue(appointments.isFinishing());
        assertEquals("4", Screens.appointments().get(0).getState());
        assertEquals(task.getId(), Screens.appointments().get(0).getId());
    }

    @Test
    public void anEvaluationWithTwoScoresAndTextIsSavedAndATooShortOneIsRefused() {
        Activity main = AppRunner.start();
        AppointForm task = servedAppointment("13900091023");
        // Confirming through the controller moves the task to state "4", the state the tab at
        // index 4 lists.
        AppRunner.call("confirm_service", () -> MainController.getInstance().confirmService(task.getId()));
        AppointDetailActivity detail = openDetail(openAppointments(main), 4);
        // The state button reads 立即评价 here, and tapping by text also checks that label.
        tap(detail.findViewById(R.id.btn_right), "立即评价");
        EvaluatePublishActivity evaluate = Screens.opened(detail, EvaluatePublishActivity.class);

        tap(evaluate.findViewById(R.id.ctv_titlebar_right));
        // With no scores set, the professional score is asked for first.
        assertEquals("请给专业能力评分", Screens.toast());
        ((RatingBar) evaluate.findViewById(R.id.rb_score_professional)).setRating(4);
        ((RatingBar) evaluate.findViewById(R.id.rb_score_service)).setRating(5);
        // Five stars on service shows the 非常满意 label.
        assertTrue(Screens.shown(evaluate).contains("非常满意"));
        EditText comment = evaluate.findViewById(R.id.et_comment);
        comment.setText("护士很好");
        tap(evaluate.findViewById(R.id.ctv_titlebar_right));
        // Four characters are refused, because the text must be longer than 5. The task stays in
        // state "4".
        assertEquals("内容需要大于5个字", Screens.toast());
        assertEquals("4", Screens.appointments().get(0).getState());

        // Ten characters, long enough to pass.
        comment.setText("护士很专业，服务周到");
        tap(evaluate.findViewById(R.id.cb_real_name));
        tap(evaluate.findViewById(R.id.ctv_titlebar_right));
        // A saved evaluation returns to the home screen and moves the task to state "5".
        Screens.opened(evaluate, MainActivity.class);
        assertEquals("评价成功", Screens.toast());
        assertEquals("5", Screens.appointments().get(0).getState());
        @SuppressWarnings("unchecked")
        List<Evaluate> saved = (List<Evaluate>) AppRunner.call("evaluation_query",
                () -> MainController.getInstance().evaluateQuery("101", "1")).getResult();
        Evaluate mine = saved.get(0);
        assertEquals("护士很专业，服务周到", mine.getDetails());
        assertEquals("小1023", mine.getUser_name());
        assertEquals("[4, 5]", "[" + mine.getPro_score() + ", " + mine.getSer_score() + "]");
    }
}
