/*
 * Connects SettingsActivity's fields and its onClick handler to the views under a given root. The
 * constructor finds each required view by id, casts it to the field's type and assigns it, and
 * wires five clickable views to target.onClick through DebouncingOnClickListener. unbind undoes
 * this by clearing the target's fields, detaching each listener and dropping the target, and it
 * can run only once.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.lorvivan.nursinghomeuser.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  /**
   * Held until unbind; null here means the bindings are already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners; fl_cache_size is held only
   * here, with no field on the target.
   */
  private View view2131296929;

  private View view2131296822;

  private View view2131296316;

  private View view2131296832;

  private View view2131296445;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws, with the description string naming the
    // field.
    target.mSwitchNotify = Utils.findRequiredViewAsType(source, R.id.switch_notify, "field 'mSwitchNotify'", SwitchButton.class);
    // The view is found and cast in two steps because the same instance also receives the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.tv_modify_pwd, "field 'mTvModifyPwd' and method 'onClick'");
    target.mTvModifyPwd = Utils.castView(view, R.id.tv_modify_pwd, "field 'mTvModifyPwd'", TextView.class);
    view2131296929 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'mTvAboutUs' and method 'onClick'");
    target.mTvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'mTvAboutUs'", TextView.class);
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'mTvClearCache'", TextView.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'mBtnLoginOut' and method 'onClick'");
    target.mBtnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'mBtnLoginOut'", Button.class);
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDivideLinePwd = Utils.findRequiredView(source, R.id.divide_line_pwd, "field 'mDivideLinePwd'");
    view = Utils.findRequiredView(source, R.id.tv_address_manager, "field 'mTvAddressManager' and method 'onClick'");
    target.mTvAddressManager = Utils.castView(view, R.id.tv_address_manager, "field 'mTvAddressManager'", TextView.class);
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDivideLineAddress = Utils.findRequiredView(source, R.id.divide_line_address, "field 'mDivideLineAddress'");
    // fl_cache_size is bound only for clicks and is assigned to no field on the target.
    view = Utils.findRequiredView(source, R.id.fl_cache_size, "method 'onClick'");
    view2131296445 = view;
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwitchNotify = null;
    target.mTvModifyPwd = null;
    target.mTvProtocol = null;
    target.mTvAboutUs = null;
    target.mTvClearCache = null;
    target.mTvCacheSize = null;
    target.mBtnLoginOut = null;
    target.mDivideLinePwd = null;
    target.mTvAddressManager = null;
    target.mDivideLineAddress = null;

    // Listeners are detached so the views no longer reach the activity through them.
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;

    this.target = null;
  }
}
