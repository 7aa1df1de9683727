/*
 * Covers resetting a password from the forgot-password screen. forgetPwd prepares a logged-out
 * account and reaches the screen through the login screen. It keeps that login screen so tests can
 * log in after the reset screen closes. textedCode taps the code button and reads the last SMS
 * recorded by Robolectric's SmsManager shadow. It reports that SMS as sent and takes the six-digit
 * code from its text. reset fills in the code and both password fields and submits.
 */
package com.lorvivan.nursinghomeuser.account;

import static com.lorvivan.nursinghomeuser.account.AccountTest.click;
import static com.lorvivan.nursinghomeuser.account.AccountTest.logIn;
import static com.lorvivan.nursinghomeuser.account.AccountTest.mineTab;
import static com.lorvivan.nursinghomeuser.account.AccountTest.tap;
import static com.lorvivan.nursinghomeuser.account.AccountTest.text;
import static com.lorvivan.nursinghomeuser.account.AccountTest.toast;
import static com.lorvivan.nursinghomeuser.account.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.SmsManager;

import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSmsManager;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Forgotten password: the code made on the phone and texted through SmsManager is the only
 * guard on the reset. The library's utils are instrumented so that DateUtils' clock follows the
 * test's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fenbetor.library.util")
public class ForgetPwdTest {

    private Activity login;

    /** Opens the login screen from the Mine tab, types the phone there and opens the forgotten password screen. */
    private Activity forgetPwd(String phone) {
        AccountTest.loggedOutUser(phone);
        Activity main = AppRunner.start();
        login = tap(main, mineTab(main), R.id.iv_avatar);
        type(login, R.id.edt_phone, phone);
        click(login, R.id.tv_forget_pwd);
        Activity forget = AppRunner.next(login);
        assertEquals(phone, text(forget, R.id.edt_phone));
        return forget;
    }

    /** Asks for a code and returns the one texted to the phone. */
    private static String textedCode(Activity forget, String phone) throws Exception {
        click(forget, R.id.tv_msg_code);
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(phone, sms.getDestinationAddress());
        // Firing the sent PendingIntent with RESULT_OK plays back the send report; the app then
        // shows the "code sent" toast asserted next.
        sms.getSentIntent().send(Activity.RESULT_OK);
        assertEquals("验证码已发送, 请注意查收短信", toast());
        // Requires exactly six digits in this message template; if the template changes, find
        // fails and the SMS text becomes the failure message.
        Matcher code = Pattern.compile("验证码：(\\d{6})，两分钟内有效").matcher(sms.getText());
        assertTrue(sms.getText(), code.find());
        return code.group(1);
    }

    private static void reset(Activity forget, String code, String pwd) {
        type(forget, R.id.edt_msg_code, code);
        type(forget, R.id.edt_pwd, pwd);
        type(forget, R.id.edt_pwd_confirm, pwd);
        click(forget, R.id.btn_reset_pwd);
    }

    @Test
    public void textedCodeResetsThePasswordThatThenLogsIn() throws Exception {
        Activity forget = forgetPwd("13900700011");
        String code = textedCode(forget, "13900700011");
        // Right after sending, the button counts down from 60 seconds and is disabled.
        assertEquals("60秒后重新获取", text(forget, R.id.tv_msg_code));
        assertFalse(forget.findViewById(R.id.tv_msg_code).isEnabled());

        reset(forget, code, "fresh22");
        AppRunner.waitFor(forget::isFinishing);
        assertEquals("重置密码成功", toast());
        logIn(login, "fresh22");
        AppRunner.waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
    }

    @Test
    public void wrongOrLateCodeLeavesThePassword() throws Exception {
        Activity forget = forgetPwd("13900700012");
        String code = textedCode(forget, "13900700012");
        // The right code with a different phone is refused, so the code is bound to the number it
        // was texted to.
        type(forget, R.id.edt_phone, "13900700013");
        reset(forget, code, "fresh22");
        assertEquals("验证码有误", toast());
        type(forget, R.id.edt_phone, "13900700012");
        // Picks a six-digit code that always differs from the real one: if the real code is
        // 000000, 000001 is used instead.
        reset(forget, code.equals("000000") ? "000001" : "000000", "fresh22");
        assertEquals("验证码有误", toast());

        // 121 seconds passes both the 60-second countdown and the two-minute validity. The button
        // returns to its idle label, and the old code is now refused as expired rather than wrong.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals("获取验证码", text(forget, R.id.tv_msg_code));
        reset(forget, code, "fresh22");
        assertEquals("验证码已失效，请重新获取", toast());
        assertFalse(forget.isFinishing());
        // secret1 still logs in, so none of the refused resets changed the password.
        logIn(login, "secret1");
        AppRunner.waitFor(login::isFinishing);
    }
}
