/*
 * Exercises the Mine tab and the screens behind it, first as a guest and then as users signed in
 * through AppRunner. Entry checks go through MineScreens.tapOpens, so each tap asserts the started
 * class and opens it. Server state such as an avatar or an address is set up beforehand by calling
 * MainController through AppRunner.call. Each test uses its own phone number.
 */
package com.lorvivan.nursinghomeuser.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.healthfile.HealthFileActivity;
import com.lorvivan.nursinghomeuser.activity.home.AddressManagerActivity;
import com.lorvivan.nursinghomeuser.activity.home.VoucherListActivity;
import com.lorvivan.nursinghomeuser.activity.login.LoginActivity;
import com.lorvivan.nursinghomeuser.activity.mine.AboutUsActivity;
import com.lorvivan.nursinghomeuser.activity.mine.AccountActivity;
import com.lorvivan.nursinghomeuser.activity.mine.AttentionActivity;
import com.lorvivan.nursinghomeuser.activity.mine.BonusActivity;
import com.lorvivan.nursinghomeuser.activity.mine.FeedBackActivity;
import com.lorvivan.nursinghomeuser.activity.mine.MessageCentreActivity;
import com.lorvivan.nursinghomeuser.activity.mine.PersonalInfoActivity;
import com.lorvivan.nursinghomeuser.activity.mine.SettingsActivity;
import com.lorvivan.nursinghomeuser.activity.mine.VoucherActivity;
import com.lorvivan.nursinghomeuser.activity.mine.appoint.AppointActivity;
import com.lorvivan.nursinghomeuser.activity.mine.shopping.ShoppingOrderActivity;
import com.lorvivan.nursinghomeuser.activity.mine.vip.VipActivity;
import com.lorvivan.nursinghomeuser.activity.mine.vip.VipCentreActivity;
import com.lorvivan.nursinghomeuser.activity.mine.vip.VipDescriptionActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/** Mine tab, settings and the information screens, opened from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends MineScreens {

    @Test
    public void mineTabShowsTheUserAndOpensEachEntryBehindTheLogin() throws Exception {
        Activity main = AppRunner.start();
        View mine = mineTab(main);
        // As a guest, orders and VIP start the login screen with a toast, while settings and About
        // us open directly.
        tapOpens(main, mine.findViewById(R.id.tv_order), LoginActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        tapOpens(main, mine.findViewById(R.id.tv_vip), LoginActivity.class);
        tapOpens(main, mine.findViewById(R.id.iv_settings), SettingsActivity.class);
        tapOpens(main, mine.findViewById(R.id.tv_about_us), AboutUsActivity.class);

        // a user with an avatar on the server signs in
        String phone = "13900140001";
        AppRunner.signIn(phone);
        // A 32 by 32 PNG is written to the cache directory and uploaded as the avatar before the
        // controller login.
        File picture = new File(main.getCacheDir(), "face.png");
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(AppRunner.call("modify_avatar", () -> MainController.getInstance().modifyAvatar(picture.getPath())).isSuccess());
        assertTrue(AppRunner.call("login", () -> MainController.getInstance().login(phone, Md5Util.md5("secret1"))).isSuccess());

        // Starting again makes the Mine tab show the signed-in user and the uploaded avatar.
        main = AppRunner.start();
        mine = mineTab(main);
        assertEquals("小0001", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        ImageView avatar = mine.findViewById(R.id.iv_avatar);
        // The avatar loads asynchronously, and a RoundedBitmapDrawable marks that the rounded
        // image has been set.
        AppRunner.waitFor(() -> avatar.getDrawable() instanceof RoundedBitmapDrawable);

        // Each pair is a view id and the screen its tap must start. The cast of entry[1] is
        // unchecked, so every second element must be an Activity class.
        Object[][] entries = {
                {R.id.tv_order, AppointActivity.class}, {R.id.tv_goods_order, ShoppingOrderActivity.class},
                {R.id.tv_health_records, HealthFileActivity.class}, {R.id.tv_attention, AttentionActivity.class},
                {R.id.tv_count, AccountActivity.class}, {R.id.tv_coupons, VoucherActivity.class},
                {R.id.tv_bonuses, BonusActivity.class}, {R.id.tv_advice, FeedBackActivity.class},
                {R.id.iv_message, MessageCentreActivity.class}, {R.id.iv_settings, SettingsActivity.class},
                {R.id.iv_avatar, PersonalInfoActivity.class}, {R.id.tv_vip, VipActivity.class}};
        for (Object[] entry : entries) {
            tapOpens(main, mine.findViewById((Integer) entry[0]), (Class<? extends Activity>) entry[1]);
        }
    }

    @Test
    public void settingsShowCacheSizeClearItAndOpenAddressesAndAboutUs() throws Exception {
        Activity main = AppRunner.start();
        // 3000 bytes in a subfolder of the internal cache plus 2000 in the external cache should
        // show as 5000 bytes, formatted the way the platform formats sizes.
        File inner = new File(main.getCacheDir(), "img/a.bin");
        inner.getParentFile().mkdirs();
        Files.write(inner.toPath(), new byte[3000]);
        Files.write(new File(main.getExternalCacheDir(), "b.bin").toPath(), new byte[2000]);

        // a guest sees no password, address or log-out rows
        Activity settings = tapOpens(main, mineTab(main).findViewById(R.id.iv_settings), SettingsActivity.class);
        // The texts are compared exactly, so any extra row shown to a guest fails here.
        assertEquals(Arrays.asList("设置", "消息通知", "用户协议", "关于我们", "清除缓存",
                Formatter.formatFileSize(settings, 5000)), texts(settings));
        // Clearing shows zero and deletes the file but keeps its folder.
        tap(settings.findViewById(R.id.fl_cache_size));
        assertEquals(Formatter.formatFileSize(settings, 0), ((TextView) settings.findViewById(R.id.tv_cache_size)).getText().toString());
        assertTrue(!inner.exists() && inner.getParentFile().exists());

        AppRunner.signIn("13900140002");
        // A server-side address gives the manager a row to show, with district and street joined.
        AppRunner.call("add_address", () -> MainController.getInstance().addAddress("北京市东城区东华门街道", "王府井大街1号", 116.41, 39.91, "1"));
        settings = tapOpens(main, mineTab(main).findViewById(R.id.iv_settings), SettingsActivity.class);
        assertTrue(texts(settings).containsAll(Arrays.asList("修改密码", "地址管理", "退出登录")));
        // the addresses are shown only: tapping one picks nothing
        Activity addresses = tapOpens(settings, settings.findViewById(R.id.tv_address_manager), AddressManagerActivity.class);
        RecyclerView rows = addresses.findViewById(R.id.srv_recycler_view);
        // Rows arrive asynchronously. Waiting for the holder at position 0 also makes the tap
        // target exist.
        AppRunner.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(addresses).contains("北京市东城区东华门街道王府井大街1号"));
        // Opened from settings, the list only displays addresses, so tapping a row must not finish
        // the screen.
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        assertFalse(addresses.isFinishing());
        tapOpens(settings, settings.findViewById(R.id.tv_about_us), AboutUsActivity.class);
    }

    @Test
    public void informationScreensShowWhatTheirCodeSets() {
        AppRunner.signIn("13900140003");
        Activity main = AppRunner.start();
        View mine = mineTab(main);

        Activity messages = tapOpens(main, mine.findViewById(R.id.iv_message), MessageCentreActivity.class);
        // The message centre shows its title, an unread label and a count of 5 that matches its
        // five rows.
        assertEquals(Arrays.asList("消息中心", "未读消息", "5"), texts(messages));
        RecyclerView rows = messages.findViewById(R.id.srv_recycler_view);
        assertEquals(5, rows.getAdapter().getItemCount());

        Activity account = tapOpens(main, mine.findViewById(R.id.tv_count), AccountActivity.class);
        TabLayout tabs = account.findViewById(R.id.tab_layout);
        // The account screen has five tabs, and the last one is at index 4.
        assertEquals(5, tabs.getTabCount());
        assertEquals("退款", tabs.getTabAt(4).getText().toString());

        Activity bonus = tapOpens(main, mine.findViewById(R.id.tv_bonuses), BonusActivity.class);
        // Underlining here is checked through the text's paint flags.
        assertTrue(((TextView) bonus.findViewById(R.id.tv_how_get_bonus)).getPaint().isUnderlineText());

        // The VIP description is reachable from both the VIP screen's title bar and the VIP
        // centre's title bar.
        Activity vouchers = tapOpens(main, mine.findViewById(R.id.tv_coupons), VoucherActivity.class);
        tapOpens(vouchers, vouchers.findViewById(R.id.tv_voucher), VoucherListActivity.class);
        Activity vip = tapOpens(vouchers, vouchers.findViewById(R.id.tv_vip), VipActivity.class);
        tapOpens(vip, vip.findViewById(R.id.ctv_titlebar_right), VipDescriptionActivity.class);
        Activity centre = tapOpens(vip, vip.findViewById(R.id.tv_vip_centre), VipCentreActivity.class);
        Activity description = tapOpens(centre, centre.findViewById(R.id.ctv_titlebar_right), VipDescriptionActivity.class);
        assertEquals("会员说明", texts(description).get(0));
    }
}
