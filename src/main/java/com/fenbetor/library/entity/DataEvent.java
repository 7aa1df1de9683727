/*
 * Immutable message posted through EventBus to BaseActivity and BaseFragment subscribers.
 * eventCode tells receivers which request it answers, and success decides whether result or the
 * error pair is meaningful.
 */
package com.fenbetor.library.entity;

/**
 * EventBus事件：eventCode区分请求，成功时带result，失败时带errorCode和errMessage
 */
public class DataEvent {

    private String eventCode;
    private boolean success;
    /**
     * The payload is untyped, so receivers cast it to whatever the sender put in. It may be null
     * even on success.
     */
    private Object result;
    private String errorCode;
    private String errMessage;

    public DataEvent(String eventCode, boolean success, Object result, String errorCode, String errMessage) {
        this.eventCode = eventCode;
        this.success = success;
        this.result = result;
        this.errorCode = errorCode;
        this.errMessage = errMessage;
    }

    public String getEventCode() {
        return eventCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrMessage() {
        return errMessage;
    }
}
