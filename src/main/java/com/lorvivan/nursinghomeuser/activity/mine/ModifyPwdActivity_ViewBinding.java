/*
 * Connects ModifyPwdActivity's three ClearEditText fields and its confirm button to views by id.
 * Button clicks are routed to the activity's onClick through a DebouncingOnClickListener, which
 * ignores clicks that follow too closely on one another. unbind nulls the fields, removes the
 * click listener, and refuses to run a second time.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.edittext.ClearEditText;

public class ModifyPwdActivity_ViewBinding<T extends ModifyPwdActivity> implements Unbinder
{
  protected T target;

  private View mBtnConfirmView;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final T target, View source)
  {
    this.target = target;

    target.mEdtOriPwd = Utils.findRequiredViewAsType(source, R.id.edt_ori_pwd, "field 'mEdtOriPwd'", ClearEditText.class);
    target.mEdtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'mEdtNewPwd'", ClearEditText.class);
    target.mEdtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.edt_confirm_pwd, "field 'mEdtConfirmPwd'", ClearEditText.class);
    // The button view is looked up once and kept in mBtnConfirmView, so unbind can still detach
    // the listener after target.mBtnConfirm has been nulled.
    View view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_login_out, "field 'mBtnConfirm'", Button.class);
    mBtnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtOriPwd = null;
    target.mEdtNewPwd = null;
    target.mEdtConfirmPwd = null;
    target.mBtnConfirm = null;

    // Removing the listener drops the view's reference to the listener, which holds the activity
    // through target.
    mBtnConfirmView.setOnClickListener(null);
    mBtnConfirmView = null;

    this.target = null;
  }
}
