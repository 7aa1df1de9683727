/*
 * Mutable holder for one progress report handed to ProgressHandler.sendMessage, filled through
 * setters. A reader that divides bytesRead by contentLength must handle a contentLength of zero.
 */
package com.fenbetor.library.retrofit.progress;

/**
 * 一次进度：已读字节、总大小、是否完成
 */
public class ProgressBean {

    private long bytesRead;
    private long contentLength;
    private boolean done;

    public long getBytesRead() {
        return bytesRead;
    }

    public void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
