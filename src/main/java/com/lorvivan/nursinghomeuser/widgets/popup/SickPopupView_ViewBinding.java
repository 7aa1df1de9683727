/*
 * Binds SickPopupView's count text, list, close icon and confirm text, and sends taps on the close
 * and confirm views to target.OnClick. Both clickable views are also fields, so each is found once
 * and cast for its field. Each is also kept as a View so unbind can remove its listener, and
 * unbind may be called only once.
 */
package com.lorvivan.nursinghomeuser.widgets.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;

public class SickPopupView_ViewBinding<T extends SickPopupView> implements Unbinder {
  protected T target;

  private View ivCloseView;

  private View tvSureView;

  @UiThread
  public SickPopupView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    // Only the RecyclerView reference is assigned here; no adapter or layout manager is set by
    // this binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'OnClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // Both listeners call the same method, passing the tapped view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'OnClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNum = null;
    target.mRecyclerView = null;
    target.mIvClose = null;
    target.mTvSure = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // to the popup.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    this.target = null;
  }
}
