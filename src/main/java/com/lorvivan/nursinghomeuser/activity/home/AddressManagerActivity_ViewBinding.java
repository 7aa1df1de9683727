/*
 * Binds AddressManagerActivity's list, its no-address tip and its content container, and routes
 * both add-address views to target.onClick, which receives the clicked view. unbind nulls the
 * three fields, detaches both listeners and clears target, so a second call throws.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> implements Unbinder {
  protected T target;

  private View tvAddAddressView;

  private View btnAddAddressView;

  @UiThread
  public AddressManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from the layout or holds
    // another view type.
    target.mRvSuper = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'mRvSuper'", SuperRecyclerView.class);
    target.mllNoAddressTip = Utils.findRequiredViewAsType(source, R.id.ll_no_address_tip, "field 'mllNoAddressTip'", LinearLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    // tv_add_address and btn_add_address each get their own listener object, kept in its own field
    // so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onClick'");
    tvAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_address, "method 'onClick'");
    btnAddAddressView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvSuper = null;
    target.mllNoAddressTip = null;
    target.mRlContent = null;

    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
    btnAddAddressView.setOnClickListener(null);
    btnAddAddressView = null;

    this.target = null;
  }
}
