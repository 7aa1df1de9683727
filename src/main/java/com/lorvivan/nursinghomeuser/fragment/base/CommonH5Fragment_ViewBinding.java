/*
 * Binds a CommonH5Fragment's web view, progress bar and network-error panel from its layout, and
 * routes taps on the error panel to the fragment's onClick; unbind reverses all of this. The
 * constructor must run on the UI thread once the layout is inflated. unbind may run only once,
 * because a second call finds target null and throws.
 */
package com.lorvivan.nursinghomeuser.fragment.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;

public class CommonH5Fragment_ViewBinding<T extends CommonH5Fragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener, which holds the fragment through target.
   */
  private View llErrorNetView;

  @UiThread
  public CommonH5Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mPbLoadProgress = Utils.findRequiredViewAsType(source, R.id.pb_load_progress, "field 'mPbLoadProgress'", ProgressBar.class);
    // One lookup serves both the field and the click handler, so a missing id fails here with a
    // message naming both uses.
    view = Utils.findRequiredView(source, R.id.ll_error_net, "field 'mLlErrorNet' and method 'onClick'");
    target.mLlErrorNet = Utils.castView(view, R.id.ll_error_net, "field 'mLlErrorNet'", LinearLayout.class);
    llErrorNetView = view;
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

    target.mWebView = null;
    target.mPbLoadProgress = null;
    target.mLlErrorNet = null;

    // Removing the listener drops the closure's reference to the fragment, so the view no longer
    // keeps it reachable.
    llErrorNetView.setOnClickListener(null);
    llErrorNetView = null;

    this.target = null;
  }
}
