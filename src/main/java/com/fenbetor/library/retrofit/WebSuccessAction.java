/*
 * Checks a ResponseData code before passing the response on. Codes "0" and "800" go to onSuccess;
 * any other code throws a ResponseCodeError. For example, code "500" with an empty msg throws
 * ResponseCodeError("500"), which WebFailAction treats as a failure carrying that message.
 */
package com.fenbetor.library.retrofit;

import android.text.TextUtils;

import com.fenbetor.library.entity.ResponseData;

import rx.functions.Action1;

public abstract class WebSuccessAction<T extends ResponseData> implements Action1<T> {

    @Override
    public void call(T response) {
        if (!response.getCode().equals("0") && !response.getCode().equals("800")) {
            if (!TextUtils.isEmpty(response.getMsg())) {
                throw new ResponseCodeError(response.getMsg());
            } else {
                throw new ResponseCodeError(response.getCode());
            }
        } else {
            onSuccess(response);
        }
    }

    public abstract void onSuccess(T response);
}
