package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate chat SDK's EMConversation (no chat service here): the messages
 * exchanged with one user, oldest first.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat
    }

    private final String mId;
    private final EMConversationType mType;
    private final List<EMMessage> mMessages = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        mId = id;
        mType = type;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(mMessages);
    }

    synchronized void appendMessage(EMMessage message) {
        mMessages.add(message);
    }
}
