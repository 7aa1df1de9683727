/*
 * Checks the service lists reached from Home tiles and the service details screen. It covers what
 * each list shows, which service id a row passes on, and how the appoint button depends on
 * sign-in. openFromHome starts the app, clicks a home tile and opens the intent the main activity
 * started, so each test begins from real navigation. title and list read a screen's shared title
 * bar and list views.
 */
package com.lorvivan.nursinghomeuser.home;

import static com.lorvivan.nursinghomeuser.home.HomeTabTest.homeTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.home.AppointFormActivity;
import com.lorvivan.nursinghomeuser.activity.home.CommonServiceActivity;
import com.lorvivan.nursinghomeuser.activity.home.MotherBabyCareActivity;
import com.lorvivan.nursinghomeuser.activity.home.MotherBabyCareDetailsActivity;
import com.lorvivan.nursinghomeuser.activity.home.ServiceDetailsActivity;
import com.lorvivan.nursinghomeuser.activity.home.ServiceDetailsActivity2;
import com.lorvivan.nursinghomeuser.activity.login.LoginActivity;
import com.lorvivan.nursinghomeuser.entity.ServiceDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The service lists and the service details. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest extends Screens {

    private static Activity openFromHome(int tile) {
        Activity main = AppRunner.start();
        homeTab(main).findViewById(tile).performClick();
        return AppRunner.open(AppRunner.started(main));
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_titlebar_title)).getText().toString();
    }

    private static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.srv_recycler_view);
    }

    @Test
    public void mouthTileListsTheMouthServicesUnderItsTitle() {
        Activity screen = openFromHome(R.id.tv_mouth);
        assertTrue(screen instanceof CommonServiceActivity);
        assertEquals("健康口腔", title(screen));
        RecyclerView list = list(screen);
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The list is compared exactly, so an extra or missing row fails. The layout done by rows
        // also creates the holder clicked below.
        assertEquals(Arrays.asList("口腔护理", "卧床老人口腔清洁"), rows(list));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = AppRunner.started(screen);
        assertEquals(ServiceDetailsActivity2.class.getName(), details.getComponent().getClassName());
        // The first mouth service leads to the same id 5 as the fifth hot service on Home.
        assertEquals("5", details.getStringExtra("intent_id"));
    }

    @Test
    public void nurseAtHomeShowsEveryServiceInTwoColumnsBelowItsHeader() {
        Activity screen = openFromHome(R.id.rl_nurse_go_home);
        RecyclerView grid = screen.findViewById(R.id.super_recycler_view);
        // The layout manager is read as a GridLayoutManager; any other kind fails this cast.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Waits for more than one item, so an adapter holding a single item does not end the wait.
        // After that, exactly 11 are expected.
        AppRunner.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        assertEquals(11, grid.getAdapter().getItemCount());
        List<String> texts = rows(grid);
        assertTrue(texts.containsAll(Arrays.asList("新生儿护理", "口腔护理", "营养指导")));

        // The layout done by rows above is what lets position 3 be found. That row passes id "3".
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("3", AppRunner.started(screen).getStringExtra("intent_id"));
    }

    @Test
    public void detailsShowTheServiceAndAppointAsksForLoginFirst() {
        Activity list = openFromHome(R.id.tv_home_nurse);
        assertEquals("家庭护理", title(list));
        RecyclerView rows = list(list);
        AppRunner.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // The returned texts are ignored. The call only lays the list out so that the holder at
        // position 0 exists for the click.
        rows(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity details = AppRunner.open(AppRunner.started(list));
        TextView price = details.findViewById(R.id.tv_price);
        // Details load asynchronously, and a non-empty price is taken as the sign that the fields
        // are filled.
        AppRunner.waitFor(() -> price.getText().length() > 0);
        assertEquals("静脉输液", title(details));
        assertEquals("150元/次", price.getText().toString());
        assertEquals("居家输液看护", ((TextView) details.findViewById(R.id.tv_intrude)).getText().toString());
        assertEquals("凭医嘱上门输液并全程看护。", ((TextView) details.findViewById(R.id.tv_describe)).getText().toString());

        details.findViewById(R.id.fl_service_guarantee).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppRunner.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("平台服务", "明白了")));
        dialog.dismiss();
        // Idling after dismiss lets the dialog's teardown run before the next click.
        shadowOf(Looper.getMainLooper()).idle();

        details.findViewById(R.id.btn_next).performClick();
        // As a guest, the appoint button starts the login screen instead of the form.
        assertEquals(LoginActivity.class.getName(),
                AppRunner.started(details).getComponent().getClassName());

        // After sign-in, the same open details screen starts AppointFormActivity. It passes the
        // loaded ServiceDetails as a Serializable extra, here with id 6.
        AppRunner.signIn("13900000801");
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.btn_next).performClick();
        Intent appoint = AppRunner.started(details);
        assertEquals(AppointFormActivity.class.getName(), appoint.getComponent().getClassName());
        assertEquals("6", ((ServiceDetails) appoint.getSerializableExtra("intent_service")).getId());
    }

    @Test
    public void screensNothingStartsOpenWithTheirLayouts() {
        Activity main = AppRunner.start();
        // These screens are opened directly from intents, not through a tile.
        MotherBabyCareActivity motherBaby = AppRunner.open(new Intent(main, MotherBabyCareActivity.class));
        RecyclerView list = list(motherBaby);
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(rows(list).containsAll(Arrays.asList("新生儿护理", "产后康复")));

        // One intent carrying only intent_title is reused for both details screens; only its
        // target class changes.
        Intent intent = new Intent().putExtra("intent_title", "母婴护理");
        intent.setClass(motherBaby, MotherBabyCareDetailsActivity.class);
        assertEquals("母婴护理", title(AppRunner.open(intent)));
        intent.setClass(motherBaby, ServiceDetailsActivity.class);
        assertEquals("母婴护理", title(AppRunner.open(intent)));
    }
}
