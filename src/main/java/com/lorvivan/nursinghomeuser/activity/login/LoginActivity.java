/*
 * Logs a user in with a phone number and a password. Watchers enable the login button only while
 * both fields are non-empty. A tap checks the phone format, shows a loader and sends the phone and
 * the MD5 of the password to MainController. The "login" DataEvent either opens
 * PersonalInfoActivity when the profile is incomplete, or stores the login state and starts
 * MainActivity when no other activity remains; both successful paths finish this screen. A
 * "register" event fills the phone field, and the links open ForgetPwdActivity, passing the typed
 * phone, and RegisterActivity.
 */
package com.lorvivan.nursinghomeuser.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.main.MainActivity;
import com.lorvivan.nursinghomeuser.activity.mine.PersonalInfoActivity;
import com.lorvivan.nursinghomeuser.application.AppApplication;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.CurrentUser;
import com.lorvivan.nursinghomeuser.util.Md5Util;
import com.lorvivan.nursinghomeuser.util.SharedPreferencesUtil;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.util.RegexUtils;
import com.fenbetor.library.widget.edittext.ClearEditText;

import java.util.List;

public class LoginActivity extends BaseActivity {

    /**
     * Tell the shared EditTextWatcher which of the two fields it watches.
     */
    private static final int TYPE_PHONE = 1;
    private static final int TYPE_PWD = 2;

    @BindView(R.id.edt_phone)
    ClearEditText mEdtPhone;
    @BindView(R.id.edt_pwd)
    ClearEditText mEdtPwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        mEdtPhone.addTextChangedListener(new EditTextWatcher(TYPE_PHONE));
        mEdtPwd.addTextChangedListener(new EditTextWatcher(TYPE_PWD));

        // Pre-fills the last stored user name; the null default leaves the field blank through
        // setPhone's empty check.
        String phone = SharedPreferencesUtil.getInstance().getString("sp_current_user_name", null);
        setPhone(phone);
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_pwd, R.id.tv_register})
    public void onClick(View v) {
        String phone;
        switch (v.getId()) {
            case R.id.tv_forget_pwd:
                // The trimmed phone is passed even when empty; ForgetPwdActivity then leaves its
                // field blank.
                phone = mEdtPhone.getText().toString().trim();
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                intent.putExtra("intent_phone", phone);
                startActivity(intent);
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.btn_login:
                phone = mEdtPhone.getText().toString().trim();
                // The watcher counts untrimmed length, so a password of only spaces enables the
                // button but is trimmed to empty here before hashing.
                String pwd = mEdtPwd.getText().toString().trim();
                if (check(phone)) {
                    login(phone, pwd);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()) {
            case "login":
                if (event.isSuccess()) {
                    CurrentUser currentUser = (CurrentUser) event.getResult();
                    // On this path the login state is not saved and no success toast is shown.
                    if (isIncomplete(currentUser)) {
                        Intent intent = new Intent(this, PersonalInfoActivity.class);
                        intent.putExtra("intent_boolean", true);
                        startActivity(intent);
                    } else {
                        toast("登录成功");

                        SharedPreferencesUtil.getInstance().putBoolean("sp_login_state", true);
                        List<Activity> activitys = AppApplication.getInstance().getActivitys();
                        // The MainActivity is started only when the application's activity list
                        // holds at most one entry; otherwise finish() returns to the screen
                        // beneath.
                        if (activitys.size() <= 1) {
                            startActivity(MainActivity.class);
                        }
                    }
                    // Reached on both successful paths, so the login screen closes whether the
                    // profile was complete or not.
                    finish();
                } else {
                    toast(event.getErrMessage());
                }
                // Only the login event dismisses the loader; the register event leaves it alone.
                hideLoading();
                break;
            case "register":
                if (event.isSuccess()) {
                    // The registration result is the new phone number, put in the field so the
                    // user can log in with it.
                    String phone = (String) event.getResult();
                    setPhone(phone);
                }
                break;
            default:
                break;
        }
    }

    // true when the profile still lacks required fields
    private boolean isIncomplete(CurrentUser currentUser) {
        // The literal text "null" counts as missing too: a nickname of "null" marks the profile
        // incomplete. A null user is also treated as incomplete.
        return currentUser == null || TextUtils.isEmpty(currentUser.getNickname()) || "null".equals(currentUser.getNickname()) || TextUtils.isEmpty(currentUser.getName()) || "null".equals(currentUser.getName())
                || TextUtils.isEmpty(currentUser.getIdcard()) || "null".equals(currentUser.getIdcard()) || TextUtils.isEmpty(currentUser.getHeight()) || "null".equals(currentUser.getHeight())
                || TextUtils.isEmpty(currentUser.getWeight()) || "null".equals(currentUser.getWeight());
    }

    private void login(String phone, String pwd) {
        showLoading();
        MainController.getInstance().login(phone, Md5Util.md5(pwd));
    }

    /**
     * Only the phone format is checked; the password is sent as typed, after trimming.
     */
    private boolean check(String phone) {
        boolean flag = false;
        if (!RegexUtils.checkMobile(phone)) {
            toast("手机号码有误");
        } else {
            flag = true;
        }
        return flag;
    }

    private void setPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            mEdtPhone.setText(phone);
            mEdtPhone.setSelection(phone.length());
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
            // Each case passes both lengths in the same order, taking the changed field's length
            // from s.
            switch (mWho) {
                case TYPE_PHONE:
                    int pwdLength = mEdtPwd.getText().length();
                    setLoginBtnEnable(s.length(), pwdLength);
                    break;
                case TYPE_PWD:
                    int phoneLength = mEdtPhone.getText().length();
                    setLoginBtnEnable(phoneLength, s.length());
                    break;
                default:
                    break;
            }
        }

        private void setLoginBtnEnable(int phoneLength, int pwdLength) {
            // Emptiness only; the phone format is checked on click.
            mBtnLogin.setEnabled(phoneLength > 0 && pwdLength > 0);
        }
    }
}
