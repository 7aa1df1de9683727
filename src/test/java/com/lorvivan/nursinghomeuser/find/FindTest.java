/*
 * Exercises the Find and Inquiry tabs, the nearby map, the nurse detail screen, follows and
 * evaluation pages against the app that AppRunner runs. tab taps a bottom button and returns the
 * view of the fragment of a given type. rows waits for a list to reach a row count and lays it out
 * so its view holders exist, and tapRow taps one of them. started pops the next started intent and
 * checks its target, and nurse opens a detail screen and waits for its content. followedIds and
 * evaluate call MainController through AppRunner.call to read or set server state directly instead
 * of going through screens.
 */
package com.lorvivan.nursinghomeuser.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.find.EvaluateRecordActivity;
import com.lorvivan.nursinghomeuser.activity.find.NurseDetailActivity;
import com.lorvivan.nursinghomeuser.activity.home.NurseServiceActivity;
import com.lorvivan.nursinghomeuser.activity.home.ServiceDetailsActivity2;
import com.lorvivan.nursinghomeuser.activity.login.LoginActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Address;
import com.lorvivan.nursinghomeuser.entity.AppointForm;
import com.lorvivan.nursinghomeuser.entity.Nurse;
import com.lorvivan.nursinghomeuser.entity.Patient;
import com.lorvivan.nursinghomeuser.fragment.find.FindFragment;
import com.lorvivan.nursinghomeuser.fragment.inquiry.InquiryFragment;
import com.lorvivan.nursinghomeuser.fragment.mine.MineFragment;
import com.lorvivan.nursinghomeuser.hyphenate.ui.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Find and Inquiry tabs: nurses, nearby, nurse detail, follows, evaluations, psychology. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {

    /**
     * Returns the view of the first attached fragment of that type after the tap, and fails the
     * test when there is none.
     */
    static View tab(Activity main, int button, Class<? extends Fragment> type) {
        tap(main.findViewById(button));
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    static void tap(View view) {
        // performClick runs the listener even on a disabled view, so asserting enabled catches
        // taps a user could not make.
        assertTrue(view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list under the root once it holds the given number of rows, laid out. */
    static RecyclerView rows(View root, int count) {
        RecyclerView list = root.findViewById(R.id.srv_recycler_view);
        // Rows load asynchronously, so the count is awaited first. An unmeasured RecyclerView
        // creates no view holders, so the list is then measured 1080 wide and up to 6000 high and
        // laid out, which binds the rows for findViewHolderForAdapterPosition.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    static void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // the position must be one that rows has bound.
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static String shown(Activity activity) {
        // All the texts in the window come back as one string such as [a, b, c], which tests match
        // with startsWith or contains.
        return AppRunner.texts(activity.getWindow().getDecorView()).toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call checks
        // the next screen in start order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The nurse screen the intent opens, once the nurse has loaded. */
    static Activity nurse(Intent intent) {
        Activity detail = AppRunner.open(intent);
        // The container shows only once the nurse has loaded, so texts read after this are the
        // nurse's.
        AppRunner.waitFor(() -> detail.findViewById(R.id.ll_container).isShown());
        return detail;
    }

    @SuppressWarnings("unchecked")
    static List<String> followedIds() {
        List<String> ids = new ArrayList<>();
        // The server's list of followed nurses is read through the controller; the result is a
        // list of Nurse, hence the unchecked cast.
        for (Nurse nurse : (List<Nurse>) AppRunner.call("attention_list", () -> MainController.getInstance().attentionList()).getResult()) {
            ids.add(nurse.getId());
        }
        return ids;
    }

    @Test
    public void findTabListsRecommendedNursesAndOpensOneWhenLoggedIn() {
        Activity main = AppRunner.start();
        View find = tab(main, R.id.ll_find, FindFragment.class);
        RecyclerView list = rows(find, 6);
        // subList(1, 11) skips the window's first text and checks the next ten: the entry buttons,
        // then the recommended list in order.
        assertEquals(Arrays.asList("附近护士", "心理测试", "护理案例", "病例资料", "推荐护士", "李护士", "8年护理经验",
                "北京协和医院 | 外科", "擅长：伤口换药、拆线", "王护士"), AppRunner.texts(find).subList(1, 11));

        // Before sign-in, tapping a nurse row only toasts and opens login; after signIn the same
        // row opens the detail screen with the nurse's id.
        tapRow(list, 2);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        started(main, LoginActivity.class);

        AppRunner.signIn("13900120001");
        tapRow(list, 2);
        Intent intent = started(main, NurseDetailActivity.class);
        assertEquals("102", intent.getStringExtra("intent_id"));
        assertTrue(shown(nurse(intent)).startsWith("[王护士, 5年护理经验, 北京妇产医院, 产科, +关注"));
    }

    @Test
    public void nearbyShowsNursesAroundTheUserAndAppointsOne() {
        Activity main = AppRunner.start();
        AppRunner.signIn("13900120002");
        tap(tab(main, R.id.ll_find, FindFragment.class).findViewById(R.id.tv_nearby));
        Activity nearby = AppRunner.next(main);
        BaiduMap map = ((MapView) nearby.findViewById(R.id.map_view)).getMap();
        // Markers appear only after the location and the nurse query finish, so the test waits for
        // them.
        AppRunner.waitFor(() -> !map.getMarkers().isEmpty());

        // the location stand-in's fix (39.915, 116.404); within 20 km: nurses 101, 102, 103 (104 is 40 km off, 105 a doctor)
        assertEquals(39.915, map.getLocationData().latitude, 1e-9);
        assertEquals(116.404, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(3, map.getMarkers().size());
        Marker second = map.getMarkers().get(1);
        assertEquals(39.93, second.getPosition().latitude, 1e-9);

        // A marker click shows an info window whose view carries the nurse's name. Clicking that
        // window opens the service screen and records the nurse in MainController.
        map.performMarkerClick(second);
        TextView popup = map.getInfoWindow().getBitmapDescriptor().getView().findViewById(R.id.tv_content);
        assertEquals("王护士", popup.getText().toString());
        map.performInfoWindowClick();
        started(nearby, NurseServiceActivity.class);
        assertEquals("102", MainController.getInstance().getNurseId());
        assertTrue(MainController.getInstance().isNurse());
    }

    @Test
    public void nurseDetailFollowsChatsAndAppoints() {
        Activity main = AppRunner.start();
        AppRunner.signIn("13900120003");
        tapRow(rows(tab(main, R.id.ll_find, FindFragment.class), 6), 3);
        Activity detail = nurse(started(main, NurseDetailActivity.class));
        assertEquals("张护士", text(detail, R.id.tv_titlebar_title));
        // The fan count is read before following so that the count after following can be checked
        // as exactly one more.
        int fans = Integer.parseInt(text(detail, R.id.tv_fans));

        tap(detail.findViewById(R.id.tv_consult));
        // Consulting is refused until the nurse is followed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("咨询需先关注"));
        tap(detail.findViewById(R.id.tv_attention));
        // The follow button is disabled while its request runs; once it is enabled again, the
        // response has been applied.
        AppRunner.waitFor(() -> detail.findViewById(R.id.tv_attention).isEnabled());
        assertEquals("已关注", text(detail, R.id.tv_attention));
        assertEquals(String.valueOf(fans + 1), text(detail, R.id.tv_fans));
        // After following, the server lists exactly this one nurse.
        assertEquals(Arrays.asList("103"), followedIds());

        tap(detail.findViewById(R.id.tv_consult));
        Intent chat = started(detail, ChatActivity.class);
        assertEquals("d13800000103", chat.getStringExtra("userId"));
        assertEquals("张护士", chat.getStringExtra("intent_title"));
        tap(detail.findViewById(R.id.tv_comment_item));
        assertEquals("103", started(detail, EvaluateRecordActivity.class).getStringExtra("intent_id"));
        tap(detail.findViewById(R.id.btn_appoint));
        started(detail, NurseServiceActivity.class);
        assertEquals("103", MainController.getInstance().getNurseId());
        assertTrue(MainController.getInstance().isNurse());
    }

    @Test
    public void followsOpenTheNurseThatIsThenUnfollowed() {
        Activity main = AppRunner.start();
        AppRunner.signIn("13900120004");
        // Nurse 104 is followed on the server directly, so the follows list has a row without
        // going through a detail screen first.
        AppRunner.call("attention", () -> MainController.getInstance().attention("104"));
        View mine = tab(main, R.id.ll_mine, MineFragment.class);
        tap(mine.findViewById(R.id.tv_attention));
        Activity follows = AppRunner.next(main);
        RecyclerView list = rows(follows.getWindow().getDecorView(), 1);
        assertTrue(shown(follows).contains("赵护士, 3年护理经验, 顺义区医院 | 内科"));

        tapRow(list, 0);
        Activity detail = nurse(started(follows, NurseDetailActivity.class));
        assertEquals("赵护士", text(detail, R.id.tv_titlebar_title));
        assertEquals("已关注", text(detail, R.id.tv_attention));
        tap(detail.findViewById(R.id.tv_attention));
        AppRunner.waitFor(() -> detail.findViewById(R.id.tv_attention).isEnabled());
        assertEquals("+关注", text(detail, R.id.tv_attention));
        assertTrue(followedIds().isEmpty());

        // Opening the follows screen again reloads it, and with nothing followed it shows the
        // empty text.
        tap(mine.findViewById(R.id.tv_attention));
        Activity again = AppRunner.next(main);
        AppRunner.waitFor(() -> shown(again).contains("暂无数据"));
    }

    @Test
    public void evaluationsOfANurseComeInPages() {
        Activity main = AppRunner.start();
        AppRunner.signIn("13900120005");
        // There are 21 finished and evaluated bookings for nurse 105, one more than the first page
        // of 20 that is checked below.
        evaluate("105", 21);
        tapRow(rows(tab(main, R.id.ll_find, FindFragment.class), 6), 5);
        Activity detail = nurse(started(main, NurseDetailActivity.class));
        assertEquals("用户评价(21)", text(detail, R.id.tv_comment_item));
        assertEquals("100.0%", text(detail, R.id.tv_good_comment_count));

        tap(detail.findViewById(R.id.tv_comment_item));
        Activity evaluations = AppRunner.next(detail);
        // The first page holds 20 of the 21; the 21st evaluation is among them, while the 1st only
        // appears once the second page loads.
        RecyclerView list = rows(evaluations.getWindow().getDecorView(), 20);
        assertTrue(shown(evaluations).contains("专业能力：5, 服务态度：4, 第21次服务很好, 新生儿护理"));
        tapRow(list, 0);
        // intent_id is the service id 1 that every booking in evaluate used.
        assertEquals("1", started(evaluations, ServiceDetailsActivity2.class).getStringExtra("intent_id"));

        // failNext makes the next request to that path fail, so the first load of page two toasts
        // a timeout. The next scroll retries and brings the list to 21.
        AppRunner.server().failNext("jhb/eval/all");
        scrollToEnd(list);
        AppRunner.waitFor(() -> "网络连接超时，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        scrollToEnd(list);
        rows(evaluations.getWindow().getDecorView(), 21);
        assertTrue(shown(evaluations).contains("第1次服务很好"));
        scrollToEnd(list);
        // A further scroll past 21 finds no more pages.
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }

    /** Scrolls the list a little back and then to its end, as a user's swipe would, which asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        // At 400 high the rows overflow, so the list can scroll. If the list already sits at its
        // end, scrollBy(0, 100000) alone moves nothing and fires no scroll callback, so it first
        // goes back 100.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The signed-in user books the nurse this many times; each visit is paid, served, confirmed and evaluated. */
    @SuppressWarnings("unchecked")
    static void evaluate(String nurseId, int times) {
        MainController controller = MainController.getInstance();
        // Every booking needs an address and a patient; one of each is made up front and reused
        // for all visits.
        Address address = (Address) AppRunner.call("add_address",
                () -> controller.addAddress("北京市东城区东华门街道", "王府井大街1号", 116.41, 39.91, "1")).getResult();
        AppRunner.call("add_patient", () -> controller.addPatient("李四", "11010519491231002X", "2", "01"));
        // The first patient listed is the one used.
        Patient patient = ((List<Patient>) AppRunner.call("get_patient_list", controller::getPatientList).getResult()).get(0);
        for (int i = 1; i <= times; i++) {
            AppointForm form = new AppointForm();
            form.setService_id("1");
            form.setMedic_id(nurseId);
            form.setAddress_id(address.getId());
            form.setPatient_id(patient.getId());
            form.setDisease_id("-1");
            form.setAppointment_time("2030-01-02 09:30:00");
            form.setAmount(1);
            // startAppoint returns the created form, whose id names the order in the server calls
            // that follow.
            String id = ((AppointForm) AppRunner.call("start_appoint", () -> controller.startAppoint(form)).getResult()).getId();
            // Each visit goes paid, taken, confirmed, then evaluated, in that order.
            AppRunner.server().markPaid(id);
            AppRunner.server().takeTask(id, null);
            AppRunner.call("confirm_service", () -> controller.confirmService(id));
            String comment = "第" + i + "次服务很好";
            // The scores 5 and 4 and the numbered comment are what the list text above shows;
            // visit 21 gives 第21次服务很好.
            assertTrue(AppRunner.call("add_evaluation", () -> controller.evaluatePublish(id, 5, 4, comment, "1")).isSuccess());
        }
    }

    @Test
    public void psychologyShowsItsFourTests() {
        Activity main = AppRunner.start();
        tap(tab(main, R.id.ll_find, FindFragment.class).findViewById(R.id.tv_psychology_test));
        Activity psychology = AppRunner.next(main);
        assertTrue(shown(psychology).startsWith("[心理测试, 压力测试, 爱情测试, 性格测试, 能力测试, 心理测试题, 敬请期待"));
        rows(psychology.getWindow().getDecorView(), 5);
    }

    @Test
    public void inquiryListsTheNursesAndOpensOne() {
        Activity main = AppRunner.start();
        AppRunner.signIn("13900120007");
        tap(tab(main, R.id.ll_inquiry, InquiryFragment.class).findViewById(R.id.iv_ask));
        Activity online = AppRunner.next(main);
        // Five rows, the last of them the doctor opened below.
        RecyclerView list = rows(online.getWindow().getDecorView(), 5);
        assertTrue(shown(online).contains("赵护士, 3年护理经验, 顺义区医院 | 内科, 擅长：静脉输液, 陈医生"));

        tapRow(list, 4);
        Activity detail = nurse(started(online, NurseDetailActivity.class));
        assertEquals("陈医生", text(detail, R.id.tv_titlebar_title));
        // The whole list fits one page, so a scroll to the end only toasts that there is no more,
        // and the screen stays open.
        scrollToEnd(list);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertFalse(online.isFinishing());
    }
}
