/*
 * Resets a forgotten password for a phone number. Tapping the code view checks the phone, starts a
 * countdown, makes a random six-character code, records the code, the phone and the send time, and
 * texts the code to that phone through SmsManager. A receiver registered in initView for the send
 * broadcast toasts on success and is unregistered in onDestroy. Tapping reset checks the typed
 * code, phone and passwords against the recorded values; if all pass, the MD5 of the password goes
 * to MainController, and its "reset_pwd" DataEvent either finishes the screen or toasts the error.
 * Four watchers keep the reset button enabled only while all four fields are non-empty.
 */
package com.lorvivan.nursinghomeuser.activity.login;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.common.SmsCountDown;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.util.Md5Util;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.util.DateUtils;
import com.fenbetor.library.util.RegexUtils;
import com.fenbetor.library.util.StringUtil;
import com.fenbetor.library.widget.edittext.ClearEditText;

public class ForgetPwdActivity extends BaseActivity {

    /**
     * Tell the shared EditTextWatcher which field it watches, so it takes that field's length from
     * the change and reads the other three from the views.
     */
    private static final int TYPE_PHONE = 1;
    private static final int TYPE_MSG_CODE = 2;
    private static final int TYPE_PWD = 3;
    private static final int TYPE_PWD_CONFIRM = 4;

    @BindView(R.id.edt_phone)
    ClearEditText mEdtPhone;
    @BindView(R.id.edt_msg_code)
    ClearEditText mEdtMsgCode;
    @BindView(R.id.edt_pwd)
    ClearEditText mEdtPwd;
    @BindView(R.id.edt_pwd_confirm)
    ClearEditText mEdtPwdConfirm;
    @BindView(R.id.tv_msg_code)
    TextView mTvMsgCode;
    @BindView(R.id.btn_reset_pwd)
    Button mBtnResetPwd;

    /**
     * The next three fields are set only when a code is sent. Before that mMsgCode is null, so a
     * reset attempt cannot pass the code comparison.
     */
    private SmsCountDown mSmsCountDown;
    private long mLastTimestamp;
    private String mMsgCode;
    private String mMsgPhone;

    /**
     * The same action string is used for the PendingIntent in sendSms and for the receiver's
     * IntentFilter; they must match for the send result to arrive.
     */
    private static final String INTENT_SMS_SENT = "SENT_SMS_ACTION";
    private SmsBroadcastReceiver mReceiver;

    @Override
    public int getContentViewId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
        // LoginActivity passes its trimmed phone field here; a null or empty value leaves the
        // field blank.
        String phone = getIntent().getStringExtra("intent_phone");
        setPhone(phone);

        mEdtPhone.addTextChangedListener(new EditTextWatcher(TYPE_PHONE));
        mEdtMsgCode.addTextChangedListener(new EditTextWatcher(TYPE_MSG_CODE));
        mEdtPwd.addTextChangedListener(new EditTextWatcher(TYPE_PWD));
        mEdtPwdConfirm.addTextChangedListener(new EditTextWatcher(TYPE_PWD_CONFIRM));

        mSmsCountDown = new SmsCountDown(mTvMsgCode);
        IntentFilter intentFilter = new IntentFilter(INTENT_SMS_SENT);
        mReceiver = new SmsBroadcastReceiver();
        // Registered here and unregistered in onDestroy; the two must stay paired.
        registerReceiver(mReceiver, intentFilter);
    }

    @OnClick({R.id.tv_msg_code, R.id.btn_reset_pwd})
    public void onClick(View v) {
        String phone;
        switch (v.getId()) {
            case R.id.tv_msg_code:
                phone = mEdtPhone.getText().toString().trim();
                if (check(phone)) {
                    mSmsCountDown.start();
                    mLastTimestamp = DateUtils.getTimestamp();
                    // Each tap makes a new code that replaces the earlier one, so only the latest
                    // SMS is accepted.
                    mMsgCode = StringUtil.generateRandom(6);
                    // The phone is recorded at send time, so editing the phone field afterwards
                    // makes the reset check fail.
                    mMsgPhone = phone;
                    // %1$s takes the app name and %2$s the code.
                    String text = String.format("【%1$s】验证码：%2$s，两分钟内有效。如非本人操作请忽略本条短信", getString(R.string.app_name), mMsgCode);
                    sendSms(phone, text);
                }
                break;
            case R.id.btn_reset_pwd:
                phone = mEdtPhone.getText().toString().trim();
                String msgCode = mEdtMsgCode.getText().toString().trim();
                // Passwords are trimmed too, so leading and trailing spaces are dropped before the
                // comparison and the hash.
                String pwd = mEdtPwd.getText().toString().trim();
                String pwdConfirm = mEdtPwdConfirm.getText().toString().trim();
                if (check(phone, msgCode, pwd, pwdConfirm)) {
                    showLoading();
                    // Only the phone and the password hash are sent; the code is checked locally
                    // and never leaves the device here.
                    MainController.getInstance().resetPwd(phone, Md5Util.md5(pwd));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()) {
            case "reset_pwd":
                if (event.isSuccess()) {
                    toast("重置密码成功");
                    finish();
                } else {
                    toast(event.getErrMessage());
                }
                // Runs after both outcomes, so the loader shown before resetPwd is always
                // dismissed.
                hideLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Used before sending a code; it tells an empty number apart from a malformed one in its
     * toast.
     */
    private boolean check(String phone) {
        boolean flag = false;
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号码");
        } else if (!RegexUtils.checkMobile(phone)) {
            toast("手机号码有误");
        } else {
            flag = true;
        }
        return flag;
    }

    // the code is valid for two minutes after it was sent, and only for the phone it was sent to
    private boolean check(String phone, String msgCode, String pwd, String pwdConfirm) {
        boolean flag = false;
        // The tests run in order and only the first failure is toasted: a code that is both
        // expired and wrong reports expiry.
        if (!RegexUtils.checkMobile(phone)) {
            toast("手机号码有误");
        } else if (TextUtils.isEmpty(msgCode)) {
            toast("请输入验证码");
        } else if (!DateUtils.isInTwoMinute(mLastTimestamp)) {
            toast("验证码已失效，请重新获取");
        } else if (!msgCode.equals(mMsgCode) || !phone.equals(mMsgPhone)) {
            toast("验证码有误");
        } else if (!pwd.equals(pwdConfirm)) {
            toast("两次输入密码不一致");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Puts the cursor after the pre-filled number; an empty or null value leaves the field
     * unchanged.
     */
    private void setPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            mEdtPhone.setText(phone);
            mEdtPhone.setSelection(phone.length());
        }
    }

    private void sendSms(String phone, String text) {
        SmsManager smsManager = SmsManager.getDefault();
        Intent intent = new Intent(INTENT_SMS_SENT);
        // Only a sent intent is given and the delivery intent is null, so the receiver learns
        // whether the message left the device, not whether it arrived.
        PendingIntent sentIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        smsManager.sendTextMessage(phone, null, text, sentIntent, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    private class SmsBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only RESULT_OK produces a toast; any failure code is ignored.
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    toast("验证码已发送, 请注意查收短信");
                    break;
                default:
                    break;
            }
        }
    }

    private class EditTextWatcher implements TextWatcher {

        private int mWho;

        private EditTextWatcher(int who) {
            mWho = who;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every case passes the four lengths in the same order, taking the changed field's
            // length from s.
            switch (mWho) {
                case TYPE_PHONE:
                    int msgCodeLength = mEdtMsgCode.getText().length();
                    int pwdLength = mEdtPwd.getText().length();
                    int pwdConfirmLength = mEdtPwdConfirm.getText().length();
                    setResetBtnEnable(s.length(), msgCodeLength, pwdLength, pwdConfirmLength);
                    break;
                case TYPE_MSG_CODE:
                    int phoneLength = mEdtPhone.getText().length();
                    pwdLength = mEdtPwd.getText().length();
                    pwdConfirmLength = mEdtPwdConfirm.getText().length();
                    setResetBtnEnable(phoneLength, s.length(), pwdLength, pwdConfirmLength);
                    break;
                case TYPE_PWD:
                    phoneLength = mEdtPhone.getText().length();
                    msgCodeLength = mEdtMsgCode.getText().length();
                    pwdConfirmLength = mEdtPwdConfirm.getText().length();
                    setResetBtnEnable(phoneLength, msgCodeLength, s.length(), pwdConfirmLength);
                    break;
                case TYPE_PWD_CONFIRM:
                    phoneLength = mEdtPhone.getText().length();
                    msgCodeLength = mEdtMsgCode.getText().length();
                    pwdLength = mEdtPwd.getText().length();
                    setResetBtnEnable(phoneLength, msgCodeLength, pwdLength, s.length());
                    break;
                default:
                    break;
            }
        }

        private void setResetBtnEnable(int phoneLength, int msgCodeLength, int pwdLength, int pwdConfirmLength) {
            // Only emptiness is tested here; format, code and matching passwords are checked on
            // click.
            mBtnResetPwd.setEnabled(phoneLength > 0 && msgCodeLength > 0 && pwdLength > 0 && pwdConfirmLength > 0);
        }
    }
}
