package com.hyphenate;

/**
 * Stand-in for the Hyphenate chat SDK's EMCallBack (no chat service here): how a sign-in or
 * sign-out ends.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
