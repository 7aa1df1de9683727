/*
 * Binds a ServiceDetailsActivity2 to its layout. It stores the title bar, three RecyclerViews for
 * introduction, symptoms and protocol, and three text views in the activity's fields. It forwards
 * clicks on the next button and the service-guarantee area to onClick. The constructor must run
 * with the inflated root as source; unbind then clears every field and listener, once only.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.titlebar.Titlebar;

public class ServiceDetailsActivity2_ViewBinding<T extends ServiceDetailsActivity2> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can clear the listener, because neither clickable view has a matching field on
   * the activity.
   */
  private View btnNextView;

  private View flServiceGuaranteeView;

  @UiThread
  public ServiceDetailsActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups run in the order shown and stop at the first missing or mistyped view with an
    // exception, which leaves later fields unset.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitlebar'", Titlebar.class);
    target.mRvProductIntroduce = Utils.findRequiredViewAsType(source, R.id.recycler_view_product_introduce, "field 'mRvProductIntroduce'", RecyclerView.class);
    target.mRvAdaptSymptom = Utils.findRequiredViewAsType(source, R.id.recycler_view_adapt_symptom, "field 'mRvAdaptSymptom'", RecyclerView.class);
    target.mRvProtocol = Utils.findRequiredViewAsType(source, R.id.recycler_view_protocol, "field 'mRvProtocol'", RecyclerView.class);
    target.mTvIntrude = Utils.findRequiredViewAsType(source, R.id.tv_intrude, "field 'mTvIntrude'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    // Debounced: a click arriving before the main thread re-enables clicks is dropped, so a double
    // tap on next calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_service_guarantee, "method 'onClick'");
    flServiceGuaranteeView = view;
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

    // Nulled so the activity does not keep the view tree after unbinding.
    target.mTitlebar = null;
    target.mRvProductIntroduce = null;
    target.mRvAdaptSymptom = null;
    target.mRvProtocol = null;
    target.mTvIntrude = null;
    target.mTvPrice = null;
    target.mTvDescribe = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    flServiceGuaranteeView.setOnClickListener(null);
    flServiceGuaranteeView = null;

    this.target = null;
  }
}
