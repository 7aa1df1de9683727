/*
 * Drives the chat screen under Robolectric. chatWithNurse signs in through AppRunner and checks
 * that the chat client's current user is the phone with a P prefix. It then starts the main screen
 * and opens ChatActivity with the nurse's chat id and title. Each test acts on views, and click
 * idles the main looper so that posted work runs before the asserts. conversation reads the stored
 * messages for that chat id back from the client, so a test checks both what the list shows and
 * what was kept.
 */
package com.lorvivan.nursinghomeuser.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseGaodeMapActivity;
import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.hyphenate.ui.ChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Chat with a nurse: chat sign-in after the app's login, typed messages, a location from the map screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @After
    public void clearLocation() {
        // The keys are cleared after every test, even tests that never set them, so a location set
        // by one test cannot reach a later one.
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
        System.clearProperty("location.address");
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so the asserts that follow see
        // its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in and opens the chat with 王护士 as her detail screen does once she is followed. */
    private static Activity chatWithNurse(String phone) {
        AppRunner.signIn(phone);
        // The chat sign-in has to follow the app login: the chat user is the phone with a P in
        // front, so 13900700101 becomes P13900700101.
        assertEquals("P" + phone, EMClient.getInstance().getCurrentUser());
        Activity main = AppRunner.start();
        // The extras are the chat peer in userId and the shown title in intent_title, the same two
        // the detail screen puts when it opens a chat.
        return AppRunner.open(new Intent(main, ChatActivity.class)
                .putExtra("userId", "d13800000102").putExtra("intent_title", "王护士"));
    }

    private static List<EMMessage> conversation() {
        // The false argument asks the client not to create the conversation, so this is only read
        // after a send has made it.
        return EMClient.getInstance().chatManager()
                .getConversation("d13800000102", EMConversation.EMConversationType.Chat, false).getAllMessages();
    }

    @Test
    public void twoTypedMessagesAppearInTheConversation() {
        Activity chat = chatWithNurse("13900700101");
        // The first text in the window is the title bar, which is filled from intent_title.
        assertEquals("王护士", AppRunner.texts(chat.getWindow().getDecorView()).get(0));
        EditText input = chat.findViewById(R.id.edt_message);
        input.setText("您好，请问明天能上门吗？");
        click(chat, R.id.btn_send);
        input.setText("下午三点可以吗");
        click(chat, R.id.btn_send);

        ListView messages = chat.findViewById(R.id.lv_message);
        // The adapter and the stored conversation must each hold exactly two messages, so a send
        // that drops or doubles a message fails here.
        assertEquals(2, messages.getAdapter().getCount());
        assertTrue(AppRunner.texts(messages).containsAll(Arrays.asList("您好，请问明天能上门吗？", "下午三点可以吗")));
        assertEquals(2, conversation().size());
    }

    /** The user leaves the map screen and comes back: send waits for a new fix. */
    @Test
    public void mapScreenReturnsTheLocationThatChatSends() {
        // The properties give the location fix that the map screen reports, and they must be set
        // before the chat opens.
        System.setProperty("location.latitude", "31.2304");
        System.setProperty("location.longitude", "121.4737");
        System.setProperty("location.address", "上海市黄浦区人民大道");
        Activity chat = chatWithNurse("13900700102");
        click(chat, R.id.btn_location);
        // The location button must start the map for a result; the request's intent is reused
        // below both to build the map screen and to route its result back.
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(EaseGaodeMapActivity.class.getName(), request.intent.getComponent().getClassName());

        ActivityController<EaseGaodeMapActivity> controller =
                Robolectric.buildActivity(EaseGaodeMapActivity.class, request.intent).setup();
        Activity map = controller.get();
        View send = map.findViewById(com.hyphenate.easeui.R.id.btn_location_send);
        // Advancing the clock by one second lets the map get a fix, which enables send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(send.isEnabled());
        // A pause and resume drops the earlier fix: send stays disabled until a new fix comes
        // after another second.
        controller.pause().resume();
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(send.isEnabled());
        send.performClick();
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals(31.2304, result.getDoubleExtra("latitude", 0), 1e-9);

        // receiveResult hands the map's result to the chat as the system would, and idling then
        // runs the send it triggers.
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        // The list shows the address behind a location prefix, and the stored body keeps the
        // latitude to within 1e-9.
        assertTrue(AppRunner.texts(chat.findViewById(R.id.lv_message)).contains("[位置] 上海市黄浦区人民大道"));
        EMLocationMessageBody body = (EMLocationMessageBody) conversation().get(0).getBody();
        assertEquals(31.2304, body.getLatitude(), 1e-9);
    }
}
