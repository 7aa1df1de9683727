/*
 * Registers a new account from a phone number and a twice-entered password. Text watchers enable
 * the register button only while all three fields hold text. A click validates the input, shows
 * loading and sends a checkExist request for the phone. Its answer comes back through onEvent as a
 * "check_exist" event; on success, the register request is sent with the MD5 of the password. The
 * "register" event then toasts and closes the screen, or shows the error. Loading stays up across
 * both requests and is hidden on either failure or once registration answers.
 */
package com.lorvivan.nursinghomeuser.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.util.Md5Util;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.util.RegexUtils;
import com.fenbetor.library.widget.edittext.ClearEditText;

public class RegisterActivity extends BaseActivity {
    /**
     * Tells each EditTextWatcher which field it watches, so afterTextChanged knows which length
     * comes from the edited text s.
     */
    private static final int TYPE_PHONE = 1;
    private static final int TYPE_PWD = 2;
    private static final int TYPE_PWD_CONFIRM = 3;

    @BindView(R.id.edt_phone)
    ClearEditText mEdtPhone;
    @BindView(R.id.edt_pwd)
    ClearEditText mEdtPwd;
    @BindView(R.id.edt_pwd_confirm)
    ClearEditText mEdtPwdConfirm;
    @BindView(R.id.btn_register)
    Button mBtnRegister;

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        mEdtPhone.addTextChangedListener(new EditTextWatcher(TYPE_PHONE));
        mEdtPwd.addTextChangedListener(new EditTextWatcher(TYPE_PWD));
        mEdtPwdConfirm.addTextChangedListener(new EditTextWatcher(TYPE_PWD_CONFIRM));
    }

    @OnClick({R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                // The trimmed values are what get validated. onEvent reads the fields again rather
                // than keeping these, so edits made while the request runs are what get
                // registered.
                String phone = mEdtPhone.getText().toString().trim();
                String pwd = mEdtPwd.getText().toString().trim();
                String pwdConfirm = mEdtPwdConfirm.getText().toString().trim();
                if (check(phone, pwd, pwdConfirm)) {
                    showLoading();
                    MainController.getInstance().checkExist(phone);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()) {
            case "check_exist":
                if (event.isSuccess()) {
                    String phone = mEdtPhone.getText().toString().trim();
                    String pwd = mEdtPwd.getText().toString().trim();
                    // pwd is trimmed, so leading and trailing spaces are not part of the hashed
                    // password.
                    register(phone, pwd);
                } else {
                    toast(event.getErrMessage());
                    hideLoading();
                }
                break;
            case "register":
                if (event.isSuccess()) {
                    toast("注册成功，请登录");
                    finish();
                } else {
                    toast(event.getErrMessage());
                }
                // Runs on success and on failure alike, ending the loading shown in onClick and
                // register.
                hideLoading();
                break;

            default:
                break;
        }
    }

    private void register(String phone, String pwd) {
        showLoading();
        MainController.getInstance().register(phone, Md5Util.md5(pwd));
    }

    /**
     * Returns true only when the phone passes RegexUtils.checkMobile and the trimmed passwords are
     * equal. Otherwise it toasts the first failure found, checking the phone first, and returns
     * false. Example: a bad phone with mismatched passwords shows only the phone message.
     */
    private boolean check(String phone, String pwd, String pwdConfirm) {
        if (!RegexUtils.checkMobile(phone)) {
            toast("手机号码有误");
        } else if (!pwd.equals(pwdConfirm)) {
            toast("两次输入密码不一致");
        } else {
            return true;
        }
        return false;
    }

    private class EditTextWatcher implements TextWatcher {
        private int mWho;

        private EditTextWatcher(int who) {
            this.mWho = who;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Takes the length of the field being edited from s and reads the other two fields
            // live, so the button state reflects all three after any single change.
            switch (mWho) {
                case TYPE_PHONE:
                    setRegisterBtnEnable(s.length(), mEdtPwd.getText().length(), mEdtPwdConfirm.getText().length());
                    break;
                case TYPE_PWD:
                    setRegisterBtnEnable(mEdtPhone.getText().length(), s.length(), mEdtPwdConfirm.getText().length());
                    break;
                case TYPE_PWD_CONFIRM:
                    setRegisterBtnEnable(mEdtPhone.getText().length(), mEdtPwd.getText().length(), s.length());
                    break;

                default:
                    break;
            }
        }

        private void setRegisterBtnEnable(int phoneLength, int pwdLength, int pwdConfirmLength) {
            // Counts untrimmed text, so a field holding only spaces still enables the button;
            // check in onClick works on trimmed text.
            mBtnRegister.setEnabled(phoneLength > 0 && pwdLength > 0 && pwdConfirmLength > 0);
        }
    }

}
