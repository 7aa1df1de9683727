/*
 * Wires AddressEditActivity's annotated fields and onClick handler to the inflated layout. The
 * constructor looks up each required view by id and casts it into the target's field. For
 * tv_address, btn_save_address and ctv_titlebar_right, it also installs a
 * DebouncingOnClickListener that forwards to target.onClick. Those three views are kept in fields
 * so unbind can detach their listeners, and unbind may run only once.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.edittext.ClearEditText;
import com.fenbetor.library.widget.titlebar.Titlebar;

public class AddressEditActivity_ViewBinding<T extends AddressEditActivity> implements Unbinder {
  protected T target;

  private View view2131296830;

  private View view2131296329;

  private View view2131296367;

  @UiThread
  public AddressEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a layout change
    // that drops the view fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onClick'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view2131296830 = view;
    // The debouncing listener drops repeat clicks until the next frame, so a fast double tap
    // cannot start two saves or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitlebar'", Titlebar.class);
    target.mEdtDetails = Utils.findRequiredViewAsType(source, R.id.edt_details, "field 'mEdtDetails'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save_address, "field 'mBtnAddress' and method 'onClick'");
    target.mBtnAddress = Utils.castView(view, R.id.btn_save_address, "field 'mBtnAddress'", Button.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_set_default, "field 'mCbSetDefault'", AppCompatCheckBox.class);
    // The title bar's right control gets a listener but no field, because the activity reaches it
    // only through mTitlebar.getRightCtv().
    view = Utils.findRequiredView(source, R.id.ctv_titlebar_right, "method 'onClick'");
    view2131296367 = view;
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
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAddress = null;
    target.mTitlebar = null;
    target.mEdtDetails = null;
    target.mBtnAddress = null;
    target.mCbSetDefault = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // anonymous classes that capture target.
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;

    this.target = null;
  }
}
