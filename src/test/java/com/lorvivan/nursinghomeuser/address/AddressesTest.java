/*
 * Tests the address list reached from Settings and the add/edit screen. Addresses are seeded
 * directly through MainController before any navigation. Screens helpers from the booking package
 * tap views, open started activities, find RecyclerView rows, choose row menu items and hand a
 * result back from the map screen. Each check compares what the rows show with what get_address
 * returns from the server and with the current user's default address.
 */
package com.lorvivan.nursinghomeuser.address;

import static com.lorvivan.nursinghomeuser.booking.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.home.AddressEditActivity;
import com.lorvivan.nursinghomeuser.activity.home.AddressManagerActivity;
import com.lorvivan.nursinghomeuser.activity.home.ChooseAddressActivity;
import com.lorvivan.nursinghomeuser.activity.mine.SettingsActivity;
import com.lorvivan.nursinghomeuser.booking.Screens;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 地址管理 (from Settings; the appointment form picks through it too) and 编辑地址. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    /** Mine tab, settings, 地址管理. */
    private static AddressManagerActivity openAddresses(String phone, String... details) {
        Activity main = AppRunner.start();
        AppRunner.signIn(phone);
        for (int i = 0; i < details.length; i++) {
            String detail = details[i];
            // Only the first seeded address is marked default ("1"); the rest get "0".
            String isDefault = i == 0 ? "1" : "0";
            // AppRunner.call is given the add_address key for this controller call, so each
            // address is stored before the next is sent.
            AppRunner.call("add_address", () -> MainController.getInstance()
                    .addAddress("北京市东城区东华门街道", detail, 116.41, 39.91, isDefault));
        }
        tap(main.findViewById(R.id.ll_mine));
        tap(main.findViewById(R.id.iv_settings));
        SettingsActivity settings = Screens.opened(main, SettingsActivity.class);
        tap(settings.findViewById(R.id.tv_address_manager));
        return Screens.opened(settings, AddressManagerActivity.class);
    }

    /** 选择所在地区/街道: the map screen lists the places around the fix; a row is tapped. */
    private static void pickArea(Activity edit, int row) {
        tap(edit.findViewById(R.id.tv_address));
        ChooseAddressActivity map = Screens.openForResult(edit);
        RecyclerView places = map.findViewById(R.id.recycler_view);
        // The map screen's list fills asynchronously; the test waits until all five nearby places
        // are there before tapping a row.
        AppRunner.waitFor(() -> places.getAdapter().getItemCount() == 5);
        tap(Screens.row(places, row));
        // Delivers the map screen's result back to the edit screen, which shows the picked area.
        Screens.returnResult(edit, map);
    }

    private static List<String> texts(RecyclerView list, int position) {
        return AppRunner.texts(Screens.row(list, position));
    }

    @SuppressWarnings("unchecked")
    private static List<Address> saved() {
        // Reads the server's list through get_address, independent of what the screen shows.
        return (List<Address>) AppRunner.call("get_address", () -> MainController.getInstance().getAddress()).getResult();
    }

    @Test
    public void theListMarksTheDefaultTheStarMovesItAndDeleteRemovesARow() {
        AddressManagerActivity addresses = openAddresses("13900091041", "王府井大街1号", "东单北大街2号");
        RecyclerView list = Screens.rows(addresses, 2);
        // A row's texts are the area and detail joined, then the default mark: the default label
        // on the default row, the set-default action on the others.
        assertEquals("[北京市东城区东华门街道王府井大街1号, 默认]", texts(list, 0).toString());
        assertEquals("[北京市东城区东华门街道东单北大街2号, 设为默认]", texts(list, 1).toString());
        tap(Screens.row(list, 0));
        // Opened from Settings, a row tap leaves the screen open.
        assertFalse(addresses.isFinishing());

        tap(Screens.row(list, 1).findViewById(R.id.iv_set_default_address));
        // After set-default, the new default moves to the top of the list and becomes the current
        // user's address.
        AppRunner.waitFor(() -> texts(list, 0).contains("北京市东城区东华门街道东单北大街2号"));
        assertEquals("设置默认地址成功", Screens.toast());
        assertEquals("[北京市东城区东华门街道东单北大街2号, 默认]", texts(list, 0).toString());
        assertEquals("东单北大街2号", MainController.getInstance().getCurrentUser().getAddress().getAddress());

        // After re-sorting, row 1 holds the old default; deleting it leaves only the new default.
        Screens.menu(list, 1, "删除");
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", Screens.toast());
        assertEquals("东单北大街2号", saved().get(0).getAddress());
        assertEquals(1, saved().size());
    }

    @Test
    public void anAddressIsEditedAndThenDeletedFromTheEditScreensTitleBar() {
        AddressManagerActivity addresses = openAddresses("13900091042", "王府井大街1号");
        RecyclerView list = Screens.rows(addresses, 1);
        Screens.menu(list, 0, "编辑");
        AddressEditActivity edit = Screens.opened(addresses, AddressEditActivity.class);
        assertTrue(Screens.shown(edit).contains("北京市东城区东华门街道"));
        // When editing, the default checkbox is hidden and the title bar's right button deletes.
        // When adding, it is the reverse, as checked in the last test.
        assertFalse(edit.findViewById(R.id.cb_set_default).isShown());
        ((EditText) edit.findViewById(R.id.edt_details)).setText("");
        tap(edit.findViewById(R.id.btn_save_address), "修改地址");
        assertEquals("请输入详细地址", Screens.toast());
        pickArea(edit, 2);
        ((EditText) edit.findViewById(R.id.edt_details)).setText("8号");
        tap(edit.findViewById(R.id.btn_save_address));
        AppRunner.waitFor(edit::isFinishing);
        assertEquals("修改成功", Screens.toast());
        // Row 2 of the map list gives a new area text and coordinates; the detail typed is
        // appended to it.
        AppRunner.waitFor(() -> texts(list, 0).contains("北京市东城区东长安街南侧约200米8号"));
        Address address = saved().get(0);
        assertEquals("1", address.getIf_default());
        // The edit keeps the address as default. Its coordinates now come from the picked place,
        // no longer the seeded 116.41, 39.91.
        assertEquals(116.404, address.getLongitude(), 1e-6);
        assertTrue(address.getLatitude() < 39.915);

        Screens.menu(list, 0, "编辑");
        AddressEditActivity again = Screens.opened(addresses, AddressEditActivity.class);
        tap(again.findViewById(R.id.ctv_titlebar_right));
        AppRunner.waitFor(again::isFinishing);
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Deleting from the edit screen closes it and empties both the list and the server.
        assertTrue(saved().isEmpty());
    }

    @Test
    public void aNewAddressTakesItsAreaFromTheMapScreenAndTheChecksNeedAreaAndDetail() {
        AddressManagerActivity addresses = openAddresses("13900091043");
        AppRunner.waitFor(() -> addresses.findViewById(R.id.ll_no_address_tip).isShown());
        assertTrue(Screens.shown(addresses).contains("您还没有添加服务地址"));
        tap(addresses.findViewById(R.id.btn_add_address));
        AddressEditActivity add = Screens.opened(addresses, AddressEditActivity.class);
        assertFalse(add.findViewById(R.id.ctv_titlebar_right).isShown());
        tap(add.findViewById(R.id.btn_save_address));
        // The area is checked before the detail, so with both missing the toast asks for the area.
        assertEquals("选择所在地区/街道", Screens.toast());

        pickArea(add, 1);
        assertEquals("北京市东城区东长安街东侧约200米", AppRunner.texts(add.findViewById(R.id.tv_address)).get(0));
        tap(add.findViewById(R.id.btn_save_address));
        assertEquals("请输入详细地址", Screens.toast());

        ((EditText) add.findViewById(R.id.edt_details)).setText("1号楼2单元");
        tap(add.findViewById(R.id.cb_set_default));
        tap(add.findViewById(R.id.btn_save_address));
        AppRunner.waitFor(add::isFinishing);
        assertEquals("新增成功", Screens.toast());
        RecyclerView list = Screens.rows(addresses, 1);
        assertEquals("[北京市东城区东长安街东侧约200米1号楼2单元, 默认]", texts(list, 0).toString());
        Address address = saved().get(0);
        // The place in row 1 has latitude 39.915 and a longitude between 116.404 and 116.41,
        // unlike the place in row 2 used in the edit test.
        assertEquals(39.915, address.getLatitude(), 1e-6);
        assertTrue(address.getLongitude() > 116.404 && address.getLongitude() < 116.41);
        // Ticking the default box makes the new address the current user's default, matched by id.
        assertEquals(address.getId(), MainController.getInstance().getCurrentUser().getAddress().getId());
    }
}
