/*
 * Butter Knife binding for ForgetPwdActivity that looks up its six views and assigns them to the
 * activity's fields. It routes clicks on the code view and the reset button to the activity's
 * onClick through debouncing listeners. Those two views are kept so unbind can detach their
 * listeners. The views are found in source, a missing view or a view of the wrong type throws, and
 * unbind clears the fields, the listeners and the target, after which a second call throws.
 */
package com.lorvivan.nursinghomeuser.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.edittext.ClearEditText;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listeners it set.
     */
    private View mTvMsgCodeView;
    private View mBtnResetPwdView;

    @UiThread
    public ForgetPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", ClearEditText.class);
        target.mEdtMsgCode = Utils.findRequiredViewAsType(source, R.id.edt_msg_code, "field 'mEdtMsgCode'", ClearEditText.class);
        target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", ClearEditText.class);
        target.mEdtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edt_pwd_confirm, "field 'mEdtPwdConfirm'", ClearEditText.class);
        // One lookup serves both the field and the click listener; castView then checks the view's
        // type.
        View view = Utils.findRequiredView(source, R.id.tv_msg_code, "field 'mTvMsgCode' and method 'onClick'");
        target.mTvMsgCode = Utils.castView(view, R.id.tv_msg_code, "field 'mTvMsgCode'", TextView.class);
        mTvMsgCodeView = view;
        // Butter Knife's DebouncingOnClickListener drops clicks that arrive before the previous
        // one has finished, so a double tap yields one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset_pwd, "field 'mBtnResetPwd' and method 'onClick'");
        target.mBtnResetPwd = Utils.castView(view, R.id.btn_reset_pwd, "field 'mBtnResetPwd'", Button.class);
        mBtnResetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mEdtPhone = null;
        target.mEdtMsgCode = null;
        target.mEdtPwd = null;
        target.mEdtPwdConfirm = null;
        target.mTvMsgCode = null;
        target.mBtnResetPwd = null;

        // Removing the listeners drops their references to the activity.
        mTvMsgCodeView.setOnClickListener(null);
        mTvMsgCodeView = null;
        mBtnResetPwdView.setOnClickListener(null);
        mBtnResetPwdView = null;

        this.target = null;
    }
}
