package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for the Hyphenate chat SDK's EMClient (no chat service here): signs a user in and out
 * on this device only, answering through the callback at once, and holds the chat manager.
 */
public class EMClient {

    private static final EMClient sInstance = new EMClient();

    private final EMChatManager mChatManager = new EMChatManager();
    private String mCurrentUser;

    public static EMClient getInstance() {
        return sInstance;
    }

    /**
     * With no service to ask, any non-empty user name and password are accepted.
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(1, "user name or password is empty");
            return;
        }
        synchronized (this) {
            mCurrentUser = userName;
        }
        // This stub calls onSuccess on the caller's thread before login returns, while the
        // Hyphenate SDK answers later from a background thread.
        callback.onSuccess();
    }

    /**
     * Signs out and unloads the user's conversations; there is no device token to unbind here.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            mCurrentUser = null;
        }
        mChatManager.unloadConversations();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized String getCurrentUser() {
        return mCurrentUser;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }
}
