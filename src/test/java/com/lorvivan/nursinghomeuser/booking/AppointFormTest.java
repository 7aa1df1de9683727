package com.lorvivan.nursinghomeuser.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.home.AppointFormActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppointFormTest {

    @Test
    public void explore() {
        Activity main = AppRunner.start();
        AppRunner.signIn("13900091001");
        AppRunner.Events events = new AppRunner.Events();
        EventBus.getDefault().register(events);
        MainController.getInstance().addAddress("北京市东城区东华门街道", "王府井大街1号", 116.41, 39.91, "1");
        events.await("add_address");
        MainController.getInstance().addPatient("李四", "11010519491231002X", "2", "01");
        events.await("add_patient");
        EventBus.getDefault().unregister(events);

        RecyclerView hot = main.findViewById(R.id.recycler_view);
        AppRunner.waitFor(() -> hot.getAdapter().getItemCount() > 0);
        row(hot, 0).performClick();
        Activity details = AppRunner.next(main);
        AppRunner.waitFor(() -> AppRunner.texts(details.getWindow().getDecorView()).toString().contains("元/次"));
        System.out.println("DETAILS " + AppRunner.texts(details.getWindow().getDecorView()));
        details.findViewById(R.id.btn_next).performClick();
        AppointFormActivity form = AppRunner.next(details);
        System.out.println("FORM " + AppRunner.texts(form.getWindow().getDecorView()));

        form.findViewById(R.id.tv_patient).performClick();
        System.out.println("TOAST " + toast());

        form.findViewById(R.id.tv_location).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        System.out.println("PICK " + pick);
        Activity addresses = AppRunner.open(pick);
        System.out.println("ADDR0 " + addresses + AppRunner.texts(addresses.getWindow().getDecorView()));
        RecyclerView list = addresses.findViewById(R.id.srv_recycler_view);
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 0);
        System.out.println("ADDR " + AppRunner.texts(addresses.getWindow().getDecorView()));
        row(list, 0).performClick();
        System.out.println("ADDR result " + shadowOf(addresses).getResultCode());
        shadowOf(form).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        System.out.println("FORM " + AppRunner.texts(form.getWindow().getDecorView()));

        form.findViewById(R.id.tv_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        System.out.println("PICKER " + AppRunner.texts(picker.getWindow().getDecorView()));
        click(picker.getWindow().getDecorView(), "确定");
        System.out.println("FORM " + AppRunner.texts(form.getWindow().getDecorView()));

        form.findViewById(R.id.tv_item).performClick();
        PopupWindow combo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("COMBO " + AppRunner.texts(combo.getContentView()));
        combo.getContentView().findViewById(R.id.tv_add).performClick();
        System.out.println("COMBO " + AppRunner.texts(combo.getContentView()));
        combo.getContentView().findViewById(R.id.tv_sure).performClick();
        System.out.println("FORM " + AppRunner.texts(form.getWindow().getDecorView()));

        form.findViewById(R.id.tv_patient).performClick();
        pick = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity patients = AppRunner.open(pick);
        RecyclerView plist = patients.findViewById(R.id.srv_recycler_view);
        AppRunner.waitFor(() -> plist.getAdapter().getItemCount() > 0);
        System.out.println("PAT " + AppRunner.texts(patients.getWindow().getDecorView()));
        row(plist, 0).performClick();
        shadowOf(form).receiveResult(pick, shadowOf(patients).getResultCode(), shadowOf(patients).getResultIntent());
        System.out.println("FORM " + AppRunner.texts(form.getWindow().getDecorView()));

        form.findViewById(R.id.tv_sick).performClick();
        AppRunner.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != combo);
        PopupWindow sick = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView sicks = sick.getContentView().findViewById(R.id.recycler_view);
        System.out.println("SICK " + AppRunner.texts(sick.getContentView()) + " " + sicks.getAdapter().getItemCount());
        row(sicks, 1).performClick();
        System.out.println("SICK " + AppRunner.texts(sick.getContentView()));
        sick.getContentView().findViewById(R.id.tv_sure).performClick();
        System.out.println("FORM " + AppRunner.texts(form.getWindow().getDecorView()));

        form.findViewById(R.id.rb_has).performClick();
        form.findViewById(R.id.rb_no).performClick();
        System.out.println("FORM " + AppRunner.texts(form.getWindow().getDecorView()) + " enabled " + form.findViewById(R.id.btn_appoint).isEnabled());
        form.findViewById(R.id.btn_appoint).performClick();
        AppRunner.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        System.out.println("TOAST " + toast());
        Activity pay = AppRunner.next(form);
        System.out.println("PAY " + AppRunner.texts(pay.getWindow().getDecorView()));
        System.out.println("SERVER " + AppRunner.server());
    }

    static String toast() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text, v != null);
        v.performClick();
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
