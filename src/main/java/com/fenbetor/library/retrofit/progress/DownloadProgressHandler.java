/*
 * Moves download progress reports to the main thread. sendMessage wraps a ProgressBean in a
 * message for a ResponseHandler bound to the main looper. handleMessage then unpacks it on that
 * thread and calls onProgress with the bytes read, the total length and the done flag.
 */
package com.fenbetor.library.retrofit.progress;

import android.os.Looper;
import android.os.Message;

public abstract class DownloadProgressHandler extends ProgressHandler {

    private static final int DOWNLOAD_PROGRESS = 1;

    protected ResponseHandler mHandler;

    public DownloadProgressHandler() {
        // Binding to the main looper makes onProgress run on the UI thread, whichever thread
        // builds this handler or sends the progress.
        mHandler = new ResponseHandler(this, Looper.getMainLooper());
    }

    @Override
    protected void sendMessage(ProgressBean progressBean) {
        mHandler.obtainMessage(DOWNLOAD_PROGRESS, progressBean).sendToTarget();
    }

    @Override
    protected void handleMessage(Message message) {
        // Only what == DOWNLOAD_PROGRESS is handled; any other message is ignored.
        switch (message.what) {
            case DOWNLOAD_PROGRESS:
                ProgressBean progressBean = (ProgressBean) message.obj;
                onProgress(progressBean.getBytesRead(), progressBean.getContentLength(), progressBean.isDone());
                break;
        }
    }
}
