/*
 * Walks the health file screens: the patient list reached from the Mine tab, the detail screen
 * with its two tabs, and the more-info rows. Those rows are filled from action sheets and from
 * entry screens whose results are handed back by hand. detail signs in, adds a patient through
 * MainController and waits for its add_patient event before opening the list, so the list holds
 * that row before it is tapped. Entry screens are started for result from the detail activity:
 * enter peeks at the request to open the screen, and finish later takes that same request off the
 * queue to deliver the result.
 */
package com.lorvivan.nursinghomeuser.healthfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.healthfile.HealthFileDetailActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.fragment.healthfile.BaseInfoFragment;
import com.lorvivan.nursinghomeuser.fragment.healthfile.MoreInfoFragment;
import com.lorvivan.nursinghomeuser.fragment.mine.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The health file: the patients, the file's two tabs and the more-info entries. */
@RunWith(RobolectricTestRunner.class)
public class HealthFileTest {

    static void tap(View view) {
        view.performClick();
        // Idling after the click lets posted work finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String shown(View view) {
        return AppRunner.texts(view).toString();
    }

    /** Opens the health file from the Mine tab. */
    static Activity healthFile(Activity main) {
        tap(main.findViewById(R.id.ll_mine));
        // The Mine tab must be selected first so that its fragment exists to be found.
        tap(fragment((FragmentActivity) main, MineFragment.class).getView().findViewById(R.id.tv_health_records));
        return AppRunner.next(main);
    }

    static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.srv_recycler_view);
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == count);
        // The list is measured 1080 wide and up to 4000 high and laid out so that view holders
        // exist to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The file of the user's one patient, opened from the list. */
    static FragmentActivity detail(String phone) {
        Activity main = AppRunner.start();
        AppRunner.signIn(phone);
        AppRunner.Events events = new AppRunner.Events();
        // The listener is registered before the add so the add_patient event cannot be missed, and
        // it is unregistered afterwards so it does not stay on the bus.
        EventBus.getDefault().register(events);
        MainController.getInstance().addPatient("李四", "11010519491231002X", "2", "01");
        events.await("add_patient");
        EventBus.getDefault().unregister(events);
        Activity file = healthFile(main);
        tap(rows(file, 1).findViewHolderForAdapterPosition(0).itemView);
        return AppRunner.next(file);
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // The message lists the fragments that are present, to show what was attached instead.
        throw new AssertionError("no " + type.getSimpleName() + " in " + fragments);
    }

    @Test
    public void healthFileListsPatientsAndReloadsAfterAdding() {
        Activity main = AppRunner.start();
        AppRunner.signIn("13900130001");
        Activity file = healthFile(main);
        // Until a patient exists, the window shows only the title, the add button and the empty
        // text.
        AppRunner.waitFor(() -> shown(file.getWindow().getDecorView()).equals("[健康档案, 添加, 暂无数据]"));

        tap(file.findViewById(R.id.ctv_titlebar_right));
        Activity edit = AppRunner.next(file);
        ((EditText) edit.findViewById(R.id.edt_name)).setText("李四");
        ((EditText) edit.findViewById(R.id.edt_idcard)).setText("11010519491231002X");
        tap(edit.findViewById(R.id.rb_women));
        // Saving toasts, finishes the edit screen and reloads the file list to one row.
        tap(edit.findViewById(R.id.ctv_titlebar_right));
        RecyclerView list = rows(file, 1);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // The sex picked with rb_women shows as 女 after the name and relation.
        assertTrue(shown(list).startsWith("[李四, 本人, 女, "));

        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = shadowOf(file).getNextStartedActivity();
        assertEquals(HealthFileDetailActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void healthFileDetailHostsBaseAndMoreInfo() {
        FragmentActivity detail = detail("13900130002");
        ViewGroup tabs = detail.findViewById(R.id.tab_layout);
        assertEquals("[基本信息, 更多信息]", shown(tabs));
        ViewPager pager = detail.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("[暂无基本信息]", shown(fragment(detail, BaseInfoFragment.class).getView()));

        // The tab views sit in the tab layout's first child, and its second child is the more-info
        // tab.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shown(fragment(detail, MoreInfoFragment.class).getView()).contains("血型, RH血型, 文化程度, 吸烟, 饮酒"));
    }

    @Test
    public void moreInfoShowsWhatIsPickedAndEntered() {
        FragmentActivity detail = detail("13900130003");
        View more = fragment(detail, MoreInfoFragment.class).getView();
        pick(more, R.id.fl_blood_type, "AB型");
        pick(more, R.id.fl_rh_type, "阴性");
        pick(more, R.id.fl_education, "本科");
        pick(more, R.id.fl_smoke, "有");
        pick(more, R.id.fl_drink, "偶尔");

        Activity allergy = enter(detail, more, R.id.rl_allergy);
        ((EditText) allergy.findViewById(R.id.edt_drug_allergy)).setText("青霉素");
        ((EditText) allergy.findViewById(R.id.edt_food_allergy)).setText(" 海鲜 ");
        finish(detail, allergy, R.id.btn_finish);
        Activity heredity = enter(detail, more, R.id.rl_heredity);
        // Leaving heredity by the back button with nothing entered shows 无.
        finish(detail, heredity, R.id.ctv_titlebar_left);
        Activity sick = enter(detail, more, R.id.rl_sick);
        ((EditText) sick.findViewById(R.id.edt_surgery)).setText("阑尾切除");
        ((EditText) sick.findViewById(R.id.edt_blood)).setText("输血一次");
        ((EditText) sick.findViewById(R.id.edt_injury)).setText("骨折");
        finish(detail, sick, R.id.btn_finish);

        String[][] expected = {{"血型", "AB型"}, {"RH血型", "阴性"}, {"文化程度", "本科"}, {"吸烟", "有"}, {"饮酒", "偶尔"},
                {"过敏史", "青霉素;海鲜"}, {"遗传病史", "无"}, {"疾病史", "阑尾切除;骨折;输血一次"}};
        int[] values = {R.id.tv_blood_type, R.id.tv_rh_type, R.id.tv_education, R.id.tv_smoke, R.id.tv_drink,
                R.id.tv_allergy, R.id.tv_heredity, R.id.tv_sick};
        for (int i = 0; i < values.length; i++) {
            // The label is the assert message, so a failure names its row.
            assertEquals(expected[i][0], expected[i][1], ((TextView) more.findViewById(values[i])).getText().toString());
        }
    }

    /** Opens the row's action sheet and taps the option. */
    static void pick(View more, int row, String option) {
        tap(more.findViewById(row));
        // The sheet is the latest dialog, and the option is found by its text anywhere among its
        // views.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(find(sheet, option));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    static View find(View root, String text) {
        // A depth-first search returns the first TextView whose text equals the string, or null.
        // contentEquals compares against whatever CharSequence the view holds.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Activity enter(Activity detail, View more, int row) {
        tap(more.findViewById(row));
        // peek leaves the request queued so that finish can take the same request later to deliver
        // the result.
        return AppRunner.open(shadowOf(detail).peekNextStartedActivityForResult().intent);
    }

    /** Leaves the entry screen by the given button and hands its result back to the file. */
    static void finish(Activity detail, Activity entry, int button) {
        tap(entry.findViewById(button));
        assertTrue(entry.isFinishing());
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        // The entry's result code and intent are delivered to the detail screen, as they would be
        // when the system returns to it.
        shadowOf(detail).receiveResult(request.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
