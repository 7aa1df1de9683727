/*
 * RxJava error action that sorts a failure into one of three kinds and posts an event tagged with
 * eventCode through EventBusUtil. A ResponseCodeError leads to onFail and an error event carrying
 * its message. HttpException and SocketTimeoutException lead to onHttpError and a timeout event,
 * and anything else leads to onSystemError and a system-error event. The three hooks do nothing
 * here and run before the event is posted.
 */
package com.fenbetor.library.retrofit;

import com.fenbetor.library.constant.CommonConstant;
import com.fenbetor.library.util.EventBusUtil;
import com.fenbetor.library.util.LogUtil;

import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.functions.Action1;

public class WebFailAction implements Action1<Throwable> {

    private String eventCode;

    public WebFailAction(String eventCode) {
        this.eventCode = eventCode;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtil.e(throwable);

        if (throwable instanceof ResponseCodeError) {
            onFail();

            String message = throwable.getMessage();
            if (message.equals(CommonConstant.TIP_ERROR_LOGIN_OVERTIME) || message.equals(CommonConstant.TIP_ERROR_LOGIN_NONE)) {
                // This login event is sent in addition to the eventCode event below, not instead
                // of it, so listeners of both codes are notified.
                EventBusUtil.sendErrEvent(CommonConstant.EVENT_LOGIN_OVERTIME, throwable.getMessage());
            }
            EventBusUtil.sendErrEvent(eventCode, throwable.getMessage());
        } else if (throwable instanceof HttpException) {
            onHttpError();

            // An HTTP error is reported to listeners the same way as a socket timeout.
            EventBusUtil.sendTimeOutEvent(eventCode);
        } else if (throwable instanceof SocketTimeoutException) {
            onHttpError();

            EventBusUtil.sendTimeOutEvent(eventCode);
        } else {
            onSystemError();

            EventBusUtil.sendSystemErrEvent(eventCode);
        }
    }

    public void onFail() {

    }

    public void onHttpError() {

    }

    public void onSystemError() {

    }
}
