/*
 * Signs the current user into and out of the Hyphenate chat SDK and logs the result of each
 * asynchronous callback. loginHX builds the chat account from the current user's username, so a
 * current user must be set in MainController before it is called. After a successful login it
 * loads all stored conversations into the chat manager.
 */
package com.lorvivan.nursinghomeuser.hyphenate;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.fenbetor.library.util.LogUtil;

/**
 * 环信工具类
 */
public class HxUtil {

    /**
     * 使用用户的时候登录环信服务器
     */
    public static void loginHX() {

        LogUtil.d("loginHX");
        // The id is the username with a fixed "P" prefix; for example, username abc gives Pabc. A
        // null current user throws here, before any login is attempted.
        final String id = "P" + MainController.getInstance().getCurrentUser().getUsername();
        LogUtil.d("HXID: " + id);
        EMClient.getInstance().login(id, id, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.d("loginHX，login->success");
                // This runs only in the success callback. On an error the message is logged and no
                // conversations are loaded.
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.e(message);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * 退出
     */
    public static void logout() {
        // Delegates to HXSDKHelper instead of calling EMClient directly. The false flag is passed
        // through unchanged, and both outcomes are only logged.
        HXSDKHelper.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                LogUtil.d("loginHX，logout->success");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                LogUtil.e(message);
            }
        });
    }
}
