/*
 * Wires the find fragment's recycler view field and four clickable text views to its layout. All
 * four taps go to the same onClick, which must tell them apart by view id. Each listener filters
 * rapid repeat taps before calling onClick. unbind nulls the field, detaches every listener and
 * clears target, and a second unbind throws.
 */
package com.lorvivan.nursinghomeuser.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  /**
   * Each click view is held in its own field only so that unbind can remove its listener.
   */
  private View tvNearbyView;

  private View tvPsychologyTestView;

  private View tvNursingCaseSView;

  private View tvCaseInformationView;

  @UiThread
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Only the recycler view is exposed to the fragment. The four text views are bound for clicks
    // alone and have no field on the target.
    target.mRvSuper = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'mRvSuper'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_nearby, "method 'onClick'");
    tvNearbyView = view;
    // The listener captures target, so this view refers to the fragment until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_psychology_test, "method 'onClick'");
    tvPsychologyTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNursingCaseS, "method 'onClick'");
    tvNursingCaseSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCaseInformation, "method 'onClick'");
    tvCaseInformationView = view;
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
    // Copied to a local before the null check so the fragment's fields can be cleared through it,
    // while this.target is reset last.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvSuper = null;

    tvNearbyView.setOnClickListener(null);
    tvNearbyView = null;
    tvPsychologyTestView.setOnClickListener(null);
    tvPsychologyTestView = null;
    tvNursingCaseSView.setOnClickListener(null);
    tvNursingCaseSView = null;
    tvCaseInformationView.setOnClickListener(null);
    tvCaseInformationView = null;

    this.target = null;
  }
}
