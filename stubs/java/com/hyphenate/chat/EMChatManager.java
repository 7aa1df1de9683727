package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Hyphenate chat SDK's EMChatManager (no chat service here): keeps each user's
 * conversations in memory, in place of the SDK's store on the device. loadAllConversations loads
 * the signed-in user's ones; a sent message goes into the conversation with its receiver.
 */
public class EMChatManager {

    private final Map<String, Map<String, EMConversation>> mStores = new HashMap<>();
    private Map<String, EMConversation> mConversations = new LinkedHashMap<>();

    EMChatManager() {
    }

    public synchronized void loadAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> store = mStores.get(user);
        if (store == null) {
            store = new LinkedHashMap<>();
            mStores.put(user, store);
        }
        mConversations = store;
    }

    synchronized void unloadConversations() {
        mConversations = new LinkedHashMap<>();
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = mConversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            mConversations.put(id, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        // The message is only appended to the receiver's conversation, unlike the SDK, which sends
        // it through the chat server and reports its delivery later.
        getConversation(message.getTo(), EMConversation.EMConversationType.Chat, true).appendMessage(message);
    }
}
