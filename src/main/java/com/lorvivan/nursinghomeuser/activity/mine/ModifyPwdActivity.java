/*
 * Changes the password using three fields: the current password, a new one, and a repeat of the
 * new one. Each field has its own PwdTextWatcher, tagged with a flag, and the confirm button stays
 * enabled only while all three fields are non-empty. On click the new and repeated values must be
 * equal. Then the current and new values are passed through Md5Util before MainController sends
 * them. The reply, with event code modify_pwd, clears the stored current user and restarts at
 * LoginActivity on success, or shows the error message.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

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
import com.lorvivan.nursinghomeuser.activity.login.LoginActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.util.Md5Util;
import com.lorvivan.nursinghomeuser.util.SharedPreferencesUtil;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.widget.edittext.ClearEditText;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends BaseActivity
{
    @BindView(R.id.edt_ori_pwd)
    ClearEditText mEdtOriPwd;
    @BindView(R.id.edt_new_pwd)
    ClearEditText mEdtNewPwd;
    @BindView(R.id.edt_confirm_pwd)
    ClearEditText mEdtConfirmPwd;
    @BindView(R.id.btn_login_out)
    Button mBtnConfirm;

    /**
     * The flags tell each shared PwdTextWatcher which field it watches, and so which two other
     * fields it must read.
     */
    private final static int FLAG_ORIPWD = 1;
    private final static int FLAG_NEWPWD = 2;
    private final static int FLAG_CONFIRM_PWD = 3;

    @Override
    public int getContentViewId()
    {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initView()
    {
        mEdtOriPwd.addTextChangedListener(new PwdTextWatcher(FLAG_ORIPWD));
        mEdtNewPwd.addTextChangedListener(new PwdTextWatcher(FLAG_NEWPWD));
        mEdtConfirmPwd.addTextChangedListener(new PwdTextWatcher(FLAG_CONFIRM_PWD));
    }

    @OnClick(R.id.btn_login_out)
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_login_out:
                String oriPwd = mEdtOriPwd.getText().toString().trim();
                String newPwd = mEdtNewPwd.getText().toString().trim();
                String confirmPwd = mEdtConfirmPwd.getText().toString().trim();
                // Only the new value and its repeat are compared here. Example: "abc123" against
                // "abc124" shows the mismatch toast, and nothing is sent.
                if (check(newPwd, confirmPwd))
                {
                    showLoading();
                    // Sends Md5Util.md5 of the current and new values rather than the typed
                    // strings themselves.
                    MainController.getInstance().modifyPwd(Md5Util.md5(oriPwd), Md5Util.md5(newPwd));
                }
                break;
        }
    }

    private boolean check(String password, String confirmPassword)
    {
        // The comparison is case-sensitive and works on trimmed text, so " pass" and "pass" match
        // while "Pass" and "pass" do not.
        if (!password.equals(confirmPassword))
        {
            toast("前后两次密码不一致");
            return false;
        }
        return true;
    }

    @Override
    public void onEvent(DataEvent event)
    {
        switch (event.getEventCode())
        {
            case "modify_pwd":
                if (event.isSuccess())
                {
                    toast("修改成功，请重新登录");
                    // Writing null under sp_current_user drops the saved login. The clear-task
                    // flag removes this screen and every screen below it, so Back cannot return to
                    // a logged-in screen.
                    SharedPreferencesUtil.getInstance().putString("sp_current_user", null);
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else
                {
                    toast(event.getErrMessage());
                }
                // hideLoading runs after both branches, including after LoginActivity has been
                // started.
                hideLoading();
                break;
        }
    }

    class PwdTextWatcher implements TextWatcher
    {

        private final int mFlag;

        public PwdTextWatcher(int flag)
        {
            mFlag = flag;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Each case passes its own field's text untrimmed, followed by the other two fields
            // trimmed. A single space therefore counts as filled for the field being edited, but
            // as empty when another watcher reads it.
            switch (mFlag)
            {
                case FLAG_ORIPWD:
                    setButtonEnable(s.toString(), mEdtNewPwd.getText().toString().trim(), mEdtConfirmPwd.getText().toString().trim());
                    break;
                case FLAG_NEWPWD:
                    setButtonEnable(s.toString(), mEdtOriPwd.getText().toString().trim(), mEdtConfirmPwd.getText().toString().trim());
                    break;
                case FLAG_CONFIRM_PWD:
                    setButtonEnable(s.toString(), mEdtNewPwd.getText().toString().trim(), mEdtOriPwd.getText().toString().trim());
                    break;
            }
        }

        /**
         * The button is enabled only when all three strings are non-empty; any empty string
         * disables it.
         */
        private void setButtonEnable(String string1, String string2, String string3)
        {
            if (!TextUtils.isEmpty(string1) && !TextUtils.isEmpty(string2) && !TextUtils.isEmpty(string3))
            {
                mBtnConfirm.setEnabled(true);
            } else
            {
                mBtnConfirm.setEnabled(false);
            }
        }
    }
}
