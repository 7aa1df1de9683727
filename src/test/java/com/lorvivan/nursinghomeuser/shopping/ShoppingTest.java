/*
 * Drives the shop and goods-order screens end to end under Robolectric through chained helpers.
 * shop() enters from the home tab, details() taps a goods row, popup() and buy() turn the category
 * popup into a confirm-order intent, and submit() waits for the payment intent. Server calls go
 * through MainController, and the answers arrive on the default EventBus, where call() catches
 * them by code. Tests that order or add addresses first sign in with a phone number of their own.
 */
package com.lorvivan.nursinghomeuser.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbetor.library.adapter.BaseSwipeMenuAdapter;
import com.jude.rollviewpager.RollPagerView;
import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.home.PaymentActivity;
import com.lorvivan.nursinghomeuser.activity.home.shopping.ConfirmOrderActivity;
import com.lorvivan.nursinghomeuser.activity.home.shopping.GoodsDetailsActivity;
import com.lorvivan.nursinghomeuser.activity.other.PhotoViewActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Address;
import com.lorvivan.nursinghomeuser.entity.Goods;
import com.lorvivan.nursinghomeuser.entity.GoodsOrder;
import com.lorvivan.nursinghomeuser.entity.GoodsOrderSubmit;
import com.lorvivan.nursinghomeuser.fragment.home.HomeFragment;
import com.lorvivan.nursinghomeuser.fragment.mine.MineFragment;
import com.lorvivan.nursinghomeuser.home.Screens;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Shopping and goods orders. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest extends Screens {

    private static void idle() {
        // Runs all work queued on the main looper, so what a click set off, such as a popup or a
        // toast, is done before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> shown(Activity screen) {
        // Takes every text in the window, from the decor view down; tests check it with
        // containsAll, so order and extra texts do not matter.
        return AppRunner.texts(screen.getWindow().getDecorView());
    }

    private static Activity shop() {
        Activity main = AppRunner.start();
        tab(main, HomeFragment.class).findViewById(R.id.tv_shopping).performClick();
        return AppRunner.open(AppRunner.started(main));
    }

    /** Opens the details of the goods in this row of the shop. */
    private static GoodsDetailsActivity details(int row) {
        Activity shop = shop();
        RecyclerView grid = shop.findViewById(R.id.srv_recycler_view);
        // More than one item means goods have loaded beside the item at position 0, so goods row r
        // sits at adapter position r + 1. For example, row 0 opens 医用护理垫 at position 1, and row 2
        // opens 医用口罩 at position 3.
        AppRunner.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        // findViewHolderForAdapterPosition finds only holders that are laid out, so rows(grid)
        // runs first and its list is dropped, as in every test that taps a row.
        rows(grid);
        grid.findViewHolderForAdapterPosition(row + 1).itemView.performClick();
        return AppRunner.open(AppRunner.started(shop));
    }

    /** Taps the button that opens the category popup and returns what the popup shows. */
    private static View popup(Activity details, int button) {
        details.findViewById(button).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Both tv_category and tv_buy open this popup, and the tests use each.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Picks the category at this index and one piece more in the popup, then buys. */
    private static Intent buy(Activity details, View popup, int category) {
        ((ViewGroup) popup.findViewById(R.id.tag_flow_layout)).getChildAt(category).performClick();
        // The buy button stays off until a category is picked, so this check proves the pick took.
        assertTrue(popup.findViewById(R.id.btn_buy).isEnabled());
        // One tap takes the quantity from 1 to 2, which comes back as "x2" and as intent_int 2.
        popup.findViewById(R.id.tv_add).performClick();
        idle();
        popup.findViewById(R.id.btn_buy).performClick();
        idle();
        return AppRunner.started(details);
    }

    /** Submits the confirmed order and returns the payment screen it starts. */
    private static Intent submit(Activity confirm) {
        confirm.findViewById(R.id.tv_submit_order).performClick();
        // A one-element array holds the intent because a lambda can only capture effectively final
        // locals. waitFor polls until the server round trip has started the payment screen.
        Intent[] payment = new Intent[1];
        AppRunner.waitFor(() -> (payment[0] = AppRunner.started(confirm)) != null);
        return payment[0];
    }

    /** Calls the server through MainController and returns its answer. */
    private static Object call(String code, Runnable call) {
        AppRunner.Events events = new AppRunner.Events();
        // Registered before the call runs, so even an answer that comes back at once is caught.
        EventBus.getDefault().register(events);
        try {
            call.run();
            // Waits for the event with this call's code; the caller casts the result to Address or
            // GoodsOrder.
            return events.await(code).getResult();
        } finally {
            // Unregistering in finally means a failed await leaves no subscriber on the shared
            // default bus for later tests.
            EventBus.getDefault().unregister(events);
        }
    }

    private static GoodsOrder order(String goodsId, String category, int amount) {
        GoodsOrderSubmit order = new GoodsOrderSubmit();
        order.setGoods_id(goodsId);
        order.setCategory(category);
        // The amount goes as a string (3 gives "3"); the category may be null for goods without
        // categories.
        order.setAmount(String.valueOf(amount));
        order.setAddress("福建省福州市鼓楼区五四路1号");
        order.setState("1");
        return (GoodsOrder) call("submit_goods_order", () -> MainController.getInstance().submitGoodsOrder(order));
    }

    /** The rows of the goods-order tab at this position, opened from the Mine tab. */
    private static RecyclerView ordersTab(Activity orders, int position) {
        // Pages are taken by their index in the fragment manager's list, so the position follows
        // the order in which the tab pages were added.
        Fragment page = ((FragmentActivity) orders).getSupportFragmentManager().getFragments().get(position);
        return page.getView().findViewById(R.id.srv_recycler_view);
    }

    private static Activity goodsOrders() {
        Activity main = AppRunner.start();
        tab(main, MineFragment.class).findViewById(R.id.tv_goods_order).performClick();
        Activity orders = AppRunner.open(AppRunner.started(main));
        AppRunner.waitFor(() -> ordersTab(orders, 0).getAdapter().getItemCount() > 0);
        return orders;
    }

    @Test
    public void shopListsTheGoodsInTwoColumnsAndATapOpensTheirDetails() {
        Activity shop = shop();
        RecyclerView grid = shop.findViewById(R.id.srv_recycler_view);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        AppRunner.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        // Four items for three goods names means one item is not a goods row; since position 2
        // opens the second goods, that extra item leads the grid.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertTrue(rows(grid).containsAll(Arrays.asList("精选商品", "医用护理垫", "￥39.9", "电子血压计", "医用口罩")));

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = AppRunner.started(shop);
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("电子血压计", ((Goods) intent.getSerializableExtra("intent_object")).getName());
    }

    @Test
    public void detailsShowTheGoodsAndBuyGoesThroughTheCategoryPopup() {
        GoodsDetailsActivity details = details(0);
        assertTrue(shown(details).containsAll(Arrays.asList("￥39.9", "原价 ￥49.9", "快递费 6", "销量 120 件",
                "一次性护理垫，吸水防漏", "请选择类型")));
        // Stock is matched by pattern only, because the confirm-order test submits an order for
        // this same goods and the count need not stay fixed.
        assertTrue(((TextView) details.findViewById(R.id.tv_stock)).getText().toString().matches("库存 \\d+ 件"));

        // The RollPagerView's first child is its ViewPager; tapping the first page opens the photo
        // viewer with the image URLs.
        ViewPager pager = (ViewPager) ((RollPagerView) details.findViewById(R.id.roll_pager_view)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent photo = AppRunner.started(details);
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertTrue(photo.getStringArrayListExtra("intent_photo_url").get(0).endsWith("/goods.png"));

        View popup = popup(details, R.id.tv_category);
        assertTrue(AppRunner.texts(popup).containsAll(Arrays.asList("60x90cm", "80x90cm", "1")));
        assertFalse(popup.findViewById(R.id.btn_buy).isEnabled());
        // Picks index 1 (80x90cm) and adds one piece, making the quantity 2.
        Intent confirm = buy(details, popup, 1);
        assertEquals("已选择 80x90cm\u3000x2", ((TextView) details.findViewById(R.id.tv_category)).getText().toString());
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("80x90cm", confirm.getStringExtra("intent_string"));
        assertEquals(2, confirm.getIntExtra("intent_int", 0));
    }

    @Test
    public void confirmOrderTakesThePickedAddressAndSubmitOpensPayment() {
        AppRunner.signIn("13900001101");
        call("add_address", () -> MainController.getInstance().addAddress("福建省福州市鼓楼区", "五四路1号", 119.3, 26.08, "0"));
        GoodsDetailsActivity details = details(0);
        ConfirmOrderActivity confirm = AppRunner.open(buy(details, popup(details, R.id.tv_buy), 0));
        // The total traced: 39.9 × 2 = 79.8, plus shipping 6, gives ￥ 85.8.
        assertTrue(shown(confirm).containsAll(Arrays.asList("收货人：张三", "13900001101", "医用护理垫", "60x90cm",
                "￥ 39.9", "2", "快递 ￥6", "￥ 85.8")));
        confirm.findViewById(R.id.tv_submit_order).performClick();
        idle();
        // With no address chosen yet, submit stops at this toast.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        confirm.findViewById(R.id.rl_address).performClick();
        idle();
        ShadowActivity.IntentForResult pick = startedForResult(confirm);
        // Pins the request code that confirm-order passes when it opens the address list, which
        // receiveResult below hands back.
        assertEquals(256, pick.requestCode);
        // Also takes this start from the plain started-intent record, so that submit() later finds
        // the payment intent rather than this one.
        AppRunner.started(confirm);
        Activity addresses = AppRunner.open(pick.intent);
        RecyclerView list = addresses.findViewById(R.id.srv_recycler_view);
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 0);
        rows(list);
        // the row's content, inside its swipe-menu frame
        ((BaseSwipeMenuAdapter.ViewHolderHelper) list.findViewHolderForAdapterPosition(0)).itemView.performClick();
        // Robolectric does not pass results between activities by itself, so the address screen's
        // result code and intent are delivered to confirm by hand.
        shadowOf(confirm).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("福建省福州市鼓楼区五四路1号", ((TextView) confirm.findViewById(R.id.tv_address)).getText().toString());

        idle();
        Intent payment = submit(confirm);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("flag_goods", payment.getStringExtra("intent_flag"));
        assertTrue(shown(AppRunner.open(payment)).containsAll(Arrays.asList("￥85.80", "85.80")));
    }

    @Test
    public void goodsWithoutCategoriesAreBoughtWithNoTag() {
        AppRunner.signIn("13900001105");
        Address address = (Address) call("add_address",
                () -> MainController.getInstance().addAddress("福建省福州市鼓楼区", "五四路1号", 119.3, 26.08, "1"));
        GoodsDetailsActivity details = details(2);
        // Set on the current user by hand, as in the stock test, so submit has an address and goes
        // straight to payment.
        MainController.getInstance().getCurrentUser().setAddress(address);
        View popup = popup(details, R.id.tv_buy);
        // For goods with no categories, the buy button is on from the start and the confirm intent
        // carries no category string.
        assertTrue(popup.findViewById(R.id.btn_buy).isEnabled());
        popup.findViewById(R.id.btn_buy).performClick();
        idle();
        Intent intent = AppRunner.started(details);
        assertEquals(null, intent.getStringExtra("intent_string"));
        ConfirmOrderActivity confirm = AppRunner.open(intent);
        assertTrue(shown(confirm).containsAll(Arrays.asList("医用口罩", "￥ 15.5", "1")));

        Intent payment = submit(confirm);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // One piece at 15.5 plus this goods' shipping of 5 (shown in the order list) gives
        // "20.50".
        assertEquals("20.50", payment.getStringExtra("intent_string"));
    }

    @Test
    public void goodsOrdersListTheUsersOrdersUnderTheirState() {
        AppRunner.signIn("13900001103");
        // Quantity 3 and no category; the row totals 15.5 × 3 = 46.5 plus shipping 5, which is
        // 51.50.
        order("203", null, 3);
        Activity orders = goodsOrders();
        List<String> row = Arrays.asList("医用口罩", "￥ 15.5", "共计3件商品　合计：￥ 51.50(含运费：5)");
        assertTrue(rows(ordersTab(orders, 0)).containsAll(row));
        // The same order appears under tabs 0 and 1, while tab 2 stays empty.
        assertTrue(rows(ordersTab(orders, 1)).containsAll(row));
        assertEquals(0, ordersTab(orders, 2).getAdapter().getItemCount());
    }

    @Test
    public void aQuantityPastTheStockIsCutToTheStockForTheTotalAndTheOrder() {
        AppRunner.signIn("13900001104");
        Address address = (Address) call("add_address",
                () -> MainController.getInstance().addAddress("福建省福州市鼓楼区", "五四路1号", 119.3, 26.08, "1"));
        // Reads the stock left after the first order (category L, 2 pieces); ordering left − 1
        // more then leaves one piece.
        int left = Integer.parseInt(order("204", "L", 2).getGoods().getStock());
        order("204", "M", left - 1);

        // ordering the first order again, when one piece is left
        Activity orders = goodsOrders();
        // the default address, kept as AddressEditActivity keeps it
        MainController.getInstance().getCurrentUser().setAddress(address);
        RecyclerView list = ordersTab(orders, 0);
        rows(list);
        // Position 1 is the first order, below the newer one at position 0; tapping it orders it
        // again.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent again = AppRunner.started(orders);
        assertEquals(2, again.getIntExtra("intent_int", 0));
        ConfirmOrderActivity confirm = AppRunner.open(again);
        // The intent still asks for 2 pieces, but the confirm screen cuts this to the 1 piece in
        // stock. Both the total and the payment amount follow that cut quantity.
        assertEquals("1", ((TextView) confirm.findViewById(R.id.tv_quantity)).getText().toString());
        assertEquals("￥ 77.0", ((TextView) confirm.findViewById(R.id.tv_price_total)).getText().toString());

        Intent payment = submit(confirm);
        assertEquals("77.00", payment.getStringExtra("intent_string"));
    }
}
