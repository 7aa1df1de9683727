/*
 * Registers a debouncing click listener on the inquiry fragment's iv_ask view that forwards taps
 * to the fragment's onClick, and removes it in unbind. No view field is set on the fragment.
 */
package com.lorvivan.nursinghomeuser.fragment.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;

public class InquiryFragment_ViewBinding<T extends InquiryFragment> implements Unbinder {
  protected T target;

  private View ivAskView;

  @UiThread
  public InquiryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_ask, "method 'onClick'");
    ivAskView = view;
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

    // Removing the listener releases the fragment it captured. A second unbind throws before
    // reaching this line.
    ivAskView.setOnClickListener(null);
    ivAskView = null;

    this.target = null;
  }
}
