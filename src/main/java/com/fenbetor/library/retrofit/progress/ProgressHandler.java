/*
 * Contract for progress reporting: an implementation posts a ProgressBean, receives it back as a
 * Message through ResponseHandler, and passes it on through onProgress.
 */
package com.fenbetor.library.retrofit.progress;

import android.os.Message;

/**
 * 进度处理：sendMessage从任意线程投递进度，handleMessage在ResponseHandler的线程解包并调用onProgress
 */
public abstract class ProgressHandler {

    protected abstract void sendMessage(ProgressBean progressBean);

    protected abstract void handleMessage(Message message);

    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);
}
