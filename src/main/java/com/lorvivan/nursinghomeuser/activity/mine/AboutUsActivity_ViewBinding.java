/*
 * Links an AboutUsActivity to its layout. The version-name text becomes an activity field. Clicks
 * on the product-introduction, contact and update texts are sent to the activity's onClick, which
 * tells them apart by view id. unbind reverses both and can run only once.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear listeners, because the activity has no fields for these three
   * views.
   */
  private View tvProduceIntroductionView;

  private View tvLinkWeView;

  private View tvUpdateView;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, with the field named in the message, if the id is missing or the view is not a
    // TextView.
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_produce_introduction, "method 'onClick'");
    tvProduceIntroductionView = view;
    // Debounced, so a double tap on one text calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link_we, "method 'onClick'");
    tvLinkWeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClick'");
    tvUpdateView = view;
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

    target.mTvVersionName = null;

    // Clearing the listeners stops clicks from reaching the activity after unbind.
    tvProduceIntroductionView.setOnClickListener(null);
    tvProduceIntroductionView = null;
    tvLinkWeView.setOnClickListener(null);
    tvLinkWeView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;

    this.target = null;
  }
}
