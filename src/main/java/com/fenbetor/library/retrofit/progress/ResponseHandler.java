/*
 * Handler on a given Looper that relays each message to a ProgressHandler it holds only weakly.
 */
package com.fenbetor.library.retrofit.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 把消息转给ProgressHandler.handleMessage；弱引用持有，不阻止其回收
 */
public class ResponseHandler extends Handler {

    private final WeakReference<ProgressHandler> mProgressHandler;

    public ResponseHandler(ProgressHandler progressHandler, Looper looper) {
        super(looper);
        mProgressHandler = new WeakReference<>(progressHandler);
    }

    @Override
    public void handleMessage(Message msg) {
        ProgressHandler progressHandler = mProgressHandler.get();
        // Once the ProgressHandler has been collected, messages still in the queue are dropped
        // silently instead of keeping it alive.
        if (progressHandler != null) {
            progressHandler.handleMessage(msg);
        }
    }
}
