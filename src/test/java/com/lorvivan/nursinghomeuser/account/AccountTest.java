/*
 * Exercises account flows through the real screens, each test starting the app via AppRunner.
 * Tests move between activities by clicking views and then opening the intent the current activity
 * started. The static helpers are shared with ForgetPwdTest. They type into text views, click and
 * drain the main looper so posted work and toasts settle, and find the Mine tab fragment's view.
 * They also stand in for returning to the main screen by pausing and resuming it. Results are
 * checked afterwards in MainController's current user, in SharedPreferences and on the server.
 */
package com.lorvivan.nursinghomeuser.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.hyphenate.chat.EMClient;
import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.login.LoginActivity;
import com.lorvivan.nursinghomeuser.activity.mine.PersonalInfoActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.CurrentUser;
import com.lorvivan.nursinghomeuser.fragment.mine.MineFragment;
import com.lorvivan.nursinghomeuser.util.Md5Util;
import com.lorvivan.nursinghomeuser.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import me.iwf.photopicker.PhotoPicker;

/** Account tasks, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, so callers can assert straight
        // after the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static String toast() {
        // Idle first so a toast posted by a callback has been shown before reading. Only the
        // latest toast is returned, so an older toast is still seen if nothing new appeared; the
        // tests that wait on a toast rely on retrying.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View mineTab(Activity main) {
        click(main, R.id.ll_mine);
        // The Mine fragment is found by type among the support fragment manager's fragments. Its
        // root view is returned so callers can find the tab's widgets. If it is not attached, the
        // test fails.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** Taps a view of the Mine tab and opens the screen it starts. */
    static Activity tap(Activity main, View mine, int id) {
        click(mine.findViewById(id));
        // The click must come first: AppRunner.started reads the intent that main launched, and
        // AppRunner.open builds the activity from it.
        return AppRunner.open(AppRunner.started(main));
    }

    /** The screens above the main one are gone: it pauses and resumes. */
    static void backTo(Activity main) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause then resume are called on main directly. Tests check the Mine tab's name and
        // avatar after this call and rely on this resume to refresh them.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A registered user with a complete profile who is logged out. */
    static void loggedOutUser(String phone) {
        // Tests using this helper log back in with secret1, so the account signIn creates must
        // have that password.
        AppRunner.signIn(phone);
        MainController.getInstance().loginOut();
    }

    static void logIn(Activity login, String pwd) {
        type(login, R.id.edt_pwd, pwd);
        click(login, R.id.btn_login);
    }

    @Test
    public void registerFromTheLoginScreenFillsInThePhone() {
        Activity main = AppRunner.start();
        Activity login = tap(main, mineTab(main), R.id.iv_avatar);
        // Tapping the avatar while logged out both toasts and starts LoginActivity, which tap has
        // already opened.
        assertEquals("请先登录", toast());
        assertTrue(login instanceof LoginActivity);
        click(login, R.id.tv_register);
        Activity register = AppRunner.next(login);

        type(register, R.id.edt_phone, "13900700001");
        type(register, R.id.edt_pwd, "abc123");
        type(register, R.id.edt_pwd_confirm, "abc124");
        click(register, R.id.btn_register);
        // A mismatched confirmation is refused on the screen itself: a toast, and the register
        // activity stays open.
        assertEquals("两次输入密码不一致", toast());
        assertFalse(register.isFinishing());

        type(register, R.id.edt_pwd_confirm, "abc123");
        click(register, R.id.btn_register);
        AppRunner.waitFor(register::isFinishing);
        assertEquals("注册成功，请登录", toast());
        // On success, register finishes and the phone is carried into the login screen's field, so
        // only the password is typed next.
        assertEquals("13900700001", text(login, R.id.edt_phone));
        logIn(login, "abc123");
        AppRunner.waitFor(login::isFinishing);
        assertEquals("13900700001", MainController.getInstance().getCurrentUser().getUsername());
    }

    @Test
    public void firstLoginAsksForTheProfileUntilItIsSaved() {
        // Called so the server is ready before the controller is used directly. The password is
        // registered as Md5Util.md5 of the plain text, and typing abc123 on the login screen later
        // succeeds against it.
        AppRunner.server();
        AppRunner.Events events = new AppRunner.Events();
        EventBus.getDefault().register(events);
        MainController.getInstance().register("13900700002", Md5Util.md5("abc123"));
        events.await("register");
        EventBus.getDefault().unregister(events);
        Activity main = AppRunner.start();
        View mine = mineTab(main);
        Activity login = tap(main, mine, R.id.iv_avatar);
        type(login, R.id.edt_phone, "13900700002");
        logIn(login, "abc999");
        // The login reply arrives asynchronously, so the toast is polled with waitFor rather than
        // asserted once.
        AppRunner.waitFor(() -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());

        logIn(login, "abc123");
        AppRunner.waitFor(login::isFinishing);
        Intent next = AppRunner.started(login);
        // The extra intent_boolean set to true opens the profile screen in its first-time form.
        // That form shows a different title and refuses back.
        assertTrue(next.getBooleanExtra("intent_boolean", false));
        Activity info = AppRunner.open(next);
        assertEquals("完善资料", AppRunner.texts(info.getWindow().getDecorView()).get(0));
        // Back is sent straight to onKeyDown; it toasts and the screen stays open while the
        // profile is not saved.
        info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("请完善资料", toast());
        assertFalse(info.isFinishing());

        type(info, R.id.edt_nickname, "小王");
        type(info, R.id.edt_name, "王五");
        type(info, R.id.edt_id_card, "110105198001010017");
        type(info, R.id.edt_height, "172");
        type(info, R.id.edt_weight, "68");
        click(info, R.id.ctv_titlebar_right);
        // The ID number ending in 7 is refused. The one ending in 6 passes: the standard weighted
        // sum of the first 17 digits is 116, and 116 mod 11 = 6, which maps to check digit 6.
        assertEquals("身份证号码无效，不是合法的身份证号码", toast());
        assertFalse(info.isFinishing());
        type(info, R.id.edt_id_card, "110105198001010016");
        click(info, R.id.fl_sex);
        // Sex is chosen on a dialog sheet; the loop clicks the touchable whose text matches the
        // wanted option.
        Dialog sheet = ShadowDialog.getLatestDialog();
        for (View button : sheet.getWindow().getDecorView().getTouchables()) {
            if (button instanceof TextView && "男".equals(((TextView) button).getText().toString())) {
                click(button);
            }
        }
        assertEquals("男", text(info, R.id.tv_sex));
        click(info, R.id.ctv_titlebar_right);
        AppRunner.waitFor(info::isFinishing);

        CurrentUser saved = MainController.getInstance().getCurrentUser();
        assertEquals("110105198001010016", saved.getIdcard());
        // The chosen option is stored on the user as the code "1", not as its label.
        assertEquals("1", saved.getSex());
        assertEquals("68", saved.getWeight());
        backTo(main);
        // mine was found before login, so this checks that the same Mine tab view was refreshed by
        // backTo.
        assertEquals("小王", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void loginShowsTheUserOnTheMineTab() {
        loggedOutUser("13900700003");
        Activity main = AppRunner.start();
        View mine = mineTab(main);
        // The order entry on the Mine tab also leads to the login screen when no one is logged in.
        Activity login = tap(main, mine, R.id.tv_order);
        type(login, R.id.edt_phone, "13900700003");
        logIn(login, "secret1");
        AppRunner.waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        backTo(main);
        // The expected name ends with the phone's last four digits, 0003, as set up for this
        // account by signIn.
        assertEquals("小0003", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void personalInfoIsSavedOnTheServerAndShown() {
        AppRunner.signIn("13900700004");
        Activity main = AppRunner.start();
        View mine = mineTab(main);
        // Logged in, the avatar opens PersonalInfoActivity instead of login, with the ordinary
        // title.
        Activity info = tap(main, mine, R.id.iv_avatar);
        assertTrue(info instanceof PersonalInfoActivity);
        assertEquals("个人资料", AppRunner.texts(info.getWindow().getDecorView()).get(0));
        assertEquals("张三", text(info, R.id.edt_name));
        assertEquals("女", text(info, R.id.tv_sex));

        type(info, R.id.edt_nickname, "张阿姨");
        type(info, R.id.edt_height, "160");
        click(info, R.id.ctv_titlebar_right);
        AppRunner.waitFor(info::isFinishing);
        assertEquals("修改资料成功", toast());
        // Once the save finishes, the controller's current user already holds the edited height.
        assertEquals("160", MainController.getInstance().getCurrentUser().getHeight());
        backTo(main);
        assertEquals("张阿姨", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void avatarIsPickedUploadedAndShown() throws Exception {
        AppRunner.signIn("13900700005");
        Activity main = AppRunner.start();
        View mine = mineTab(main);
        Activity info = tap(main, mine, R.id.iv_avatar);
        click(info, R.id.fl_avatar);
        // Choosing an avatar starts the photo picker for a result. The test answers that request
        // itself with a PNG it writes to the cache dir.
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PhotoPicker.REQUEST_CODE, picker.requestCode);

        File photo = new File(info.getCacheDir(), "face_01.png");
        // A 64×48 image lets both sides be told apart: the width checks the local preview and the
        // height checks the uploaded copy.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS,
                new ArrayList<>(Collections.singletonList(photo.getPath())));
        // receiveResult delivers the picker's result to the info screen as if the picker had
        // returned this file path.
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        ImageView shown = info.findViewById(R.id.iv_avatar);
        AppRunner.waitFor(() -> shown.getDrawable() != null);
        assertEquals(64, shown.getDrawable().getIntrinsicWidth());

        // The upload finishes asynchronously. The current user's avatar URL is polled until it
        // names an uploaded file, then fetched and decoded to show the server kept the image.
        AppRunner.waitFor(() -> String.valueOf(MainController.getInstance().getCurrentUser().getAvatar()).contains("avatar_"));
        Bitmap uploaded = BitmapFactory.decodeStream(new URL(MainController.getInstance().getCurrentUser().getAvatar()).openStream());
        assertEquals(48, uploaded.getHeight());
        backTo(main);
        ImageView onMine = mine.findViewById(R.id.iv_avatar);
        // The Mine tab loads the avatar after backTo, so it is polled until a drawable 48 pixels
        // high appears.
        AppRunner.waitFor(() -> onMine.getDrawable() != null && onMine.getDrawable().getIntrinsicHeight() == 48);
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        AppRunner.signIn("13900700006");
        Activity main = AppRunner.start();
        Activity settings = tap(main, mineTab(main), R.id.iv_settings);
        click(settings, R.id.tv_modify_pwd);
        Activity modify = AppRunner.next(settings);
        type(modify, R.id.edt_ori_pwd, "secret1");
        type(modify, R.id.edt_new_pwd, "secret2");
        type(modify, R.id.edt_confirm_pwd, "secret3");
        // On this screen, btn_login_out is the submit button for the password change.
        click(modify, R.id.btn_login_out);
        assertEquals("前后两次密码不一致", toast());

        type(modify, R.id.edt_confirm_pwd, "secret2");
        click(modify, R.id.btn_login_out);
        AppRunner.waitFor(() -> "修改成功，请重新登录".equals(toast()));
        // After a successful change, login opens with the phone filled in. The old password must
        // then fail and the new one succeed.
        Activity login = AppRunner.next(modify);
        assertTrue(login instanceof LoginActivity);
        assertEquals("13900700006", text(login, R.id.edt_phone));
        logIn(login, "secret1");
        AppRunner.waitFor(() -> "账号或密码错误".equals(toast()));
        logIn(login, "secret2");
        AppRunner.waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
    }

    @Test
    public void logOutClearsTheUserAndLeavesOnlyTheLoginScreen() {
        AppRunner.signIn("13900700007");
        Activity main = AppRunner.start();
        View mine = mineTab(main);
        Activity settings = tap(main, mine, R.id.iv_settings);
        assertTrue(settings.findViewById(R.id.btn_login_out).isShown());
        click(settings, R.id.btn_login_out);

        Intent login = AppRunner.started(settings);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Both flags together start login in a fresh task, clearing main and settings from the
        // back stack.
        assertEquals(clearTask, login.getFlags() & clearTask);
        assertNull(MainController.getInstance().getCurrentUser());
        // Logout clears the user from the controller, from the sp_current_user preference and from
        // EMClient's session.
        assertNull(SharedPreferencesUtil.getInstance().getString("sp_current_user", null));
        assertNull(EMClient.getInstance().getCurrentUser());
        // The old main activity's Mine tab is still attached; tapping the attention entry there
        // now asks for login again.
        click(mine.findViewById(R.id.tv_attention));
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), AppRunner.started(main).getComponent().getClassName());
    }
}
