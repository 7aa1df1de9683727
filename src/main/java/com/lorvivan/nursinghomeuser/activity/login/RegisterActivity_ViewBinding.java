/*
 * Connects a RegisterActivity to its layout. The constructor finds each required view by id and
 * stores it in the activity's fields. It routes clicks on the register button through a
 * DebouncingOnClickListener to the activity's onClick. unbind clears the fields and the listener,
 * and may run only once per binding, since a second call throws.
 */
package com.lorvivan.nursinghomeuser.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.edittext.ClearEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the register button so unbind can still remove its click listener after the activity's
     * field is cleared.
     */
    private View view2131296325;

    @UiThread
    public RegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", ClearEditText.class);
        target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", ClearEditText.class);
        target.mEdtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edt_pwd_confirm, "field 'mEdtPwdConfirm'", ClearEditText.class);
        View view;
        // The button is looked up once as a plain View, so the same reference serves both the
        // typed field and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
        target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
        view2131296325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: it is nulled last, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEdtPhone = null;
        target.mEdtPwd = null;
        target.mEdtPwdConfirm = null;
        target.mBtnRegister = null;

        view2131296325.setOnClickListener(null);
        view2131296325 = null;

        this.target = null;
    }
}
