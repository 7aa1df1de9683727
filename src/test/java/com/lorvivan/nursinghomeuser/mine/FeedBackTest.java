/*
 * Opens feedback from the Mine tab as a signed-in user and checks that text is sent only when it
 * is long enough. Each test signs in with its own phone number.
 */
package com.lorvivan.nursinghomeuser.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.mine.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest extends MineScreens {

    private static FeedBackActivity feedback(String phone) {
        AppRunner.signIn(phone);
        Activity main = AppRunner.start();
        return tapOpens(main, mineTab(main).findViewById(R.id.tv_advice), FeedBackActivity.class);
    }

    @Test
    public void feedbackGoesToTheServer() {
        FeedBackActivity feedback = feedback("13900140011");
        // Submit starts disabled while the field is empty, and entering text enables it.
        assertFalse(feedback.findViewById(R.id.btn_submit).isEnabled());
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("护士服务很专业，预约也方便");
        tap(feedback.findViewById(R.id.btn_submit));
        // Sending is asynchronous, so the screen finishing marks the server's acceptance before
        // the thank-you toast is checked.
        AppRunner.waitFor(feedback::isFinishing);
        assertEquals("感谢反馈，我们及时处理您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackTooShortIsNotSent() {
        FeedBackActivity feedback = feedback("13900140012");
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("太短");
        assertTrue(feedback.findViewById(R.id.btn_submit).isEnabled());
        // Two characters enable the button but fail the length check. A toast is shown and the
        // screen stays open.
        tap(feedback.findViewById(R.id.btn_submit));
        assertEquals("长度不能少于5个字", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }
}
