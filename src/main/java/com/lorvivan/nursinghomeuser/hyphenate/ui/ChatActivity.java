/*
 * Keeps the open conversation and a list of strings that mirrors its messages, and every send
 * rebuilds that list from the conversation. Typed text is sent on tap, while the location button
 * opens a map screen whose result is sent from onActivityResult. initData must run before
 * initView, because initView's refresh reads the conversation.
 */
package com.lorvivan.nursinghomeuser.hyphenate.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseGaodeMapActivity;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊界面：extras "userId" 为对方环信id，"intent_title" 为标题。
 * Lists the conversation with that user and sends typed text, or a location picked on the map.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Ties the map screen's result back to onActivityResult; results carrying any other request
     * code are ignored there.
     */
    private static final int REQUEST_CODE_MAP = 1;

    private String mToChatUsername;
    private EMConversation mConversation;
    /**
     * Backs mAdapter directly, so it is cleared and refilled in place; replacing the list object
     * would detach it from the adapter.
     */
    private List<String> mMessages = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    private ListView mLvMessage;
    private EditText mEdtMessage;

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initData() {
        mToChatUsername = getIntent().getStringExtra("userId");
        // The final true asks the SDK to create the conversation when none exists, so a first chat
        // still gets a conversation object.
        mConversation = EMClient.getInstance().chatManager()
                .getConversation(mToChatUsername, EMConversation.EMConversationType.Chat, true);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("intent_title"));
        mLvMessage = findViewById(R.id.lv_message);
        mEdtMessage = findViewById(R.id.edt_message);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.btn_location).setOnClickListener(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mMessages);
        mLvMessage.setAdapter(mAdapter);
        // Filling the list here makes existing history show as soon as the screen opens.
        refresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                String content = mEdtMessage.getText().toString();
                // 空消息不发送
                if (!TextUtils.isEmpty(content.trim())) {
                    sendMessage(EMMessage.createTxtSendMessage(content, mToChatUsername));
                    mEdtMessage.setText("");
                }
                break;
            case R.id.btn_location:
                startActivityForResult(new Intent(this, EaseGaodeMapActivity.class), REQUEST_CODE_MAP);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through silently, and the null check covers
        // a result with no intent.
        if (requestCode == REQUEST_CODE_MAP && resultCode == RESULT_OK && data != null) {
            String address = data.getStringExtra("address");
            if (TextUtils.isEmpty(address)) {
                toast("无法获取到您的位置信息");
            } else {
                // Missing coordinates default to 0, so an address arriving without latitude and
                // longitude is sent as 0, 0.
                sendMessage(EMMessage.createLocationSendMessage(data.getDoubleExtra("latitude", 0),
                        data.getDoubleExtra("longitude", 0), address, mToChatUsername));
            }
        }
    }

    private void sendMessage(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
        // Rebuilds the list right after handing the message to the SDK, so the new entry is shown
        // without waiting for any event.
        refresh();
    }

    /**
     * 刷新消息列表并滚动到最新一条
     */
    private void refresh() {
        // The list is cleared and refilled on every call, so the work grows with the conversation
        // and the list always matches getAllMessages.
        mMessages.clear();
        for (EMMessage message : mConversation.getAllMessages()) {
            // Location messages are shown as a tagged address; every other type is read as a text
            // body.
            if (message.getType() == EMMessage.Type.LOCATION) {
                mMessages.add("[位置] " + ((EMLocationMessageBody) message.getBody()).getAddress());
            } else {
                mMessages.add(((EMTextMessageBody) message.getBody()).getMessage());
            }
        }
        mAdapter.notifyDataSetChanged();
        // Scrolls to the last index: with 5 messages, position 4 is selected.
        mLvMessage.setSelection(mMessages.size() - 1);
    }
}
