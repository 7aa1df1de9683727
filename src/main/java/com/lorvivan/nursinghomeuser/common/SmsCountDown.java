/*
 * After start(), counts down 60 seconds in one-second ticks. It keeps the given TextView disabled
 * and showing the seconds left, then re-enables it with the 获取验证码 prompt.
 */
package com.lorvivan.nursinghomeuser.common;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 短信验证码倒计时
 */

public class SmsCountDown extends CountDownTimer {

    private TextView mDstTv;

    public SmsCountDown(TextView dstTextView) {
        super(60 * 1000, 1000);
        this.mDstTv = dstTextView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mDstTv.setEnabled(false);
        // Integer division rounds down, so 59,500 ms left shows 59.
        mDstTv.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mDstTv.setEnabled(true);
        mDstTv.setText("获取验证码");
    }
}
