package com.fenbetor.library.retrofit.progress;

/**
 * 进度监听器
 */

public interface ProgressListener {
    /**
     * @param bytesRead     当前进度，
     * @param contentLength 文件总大小
     * @param done          是否完成
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
