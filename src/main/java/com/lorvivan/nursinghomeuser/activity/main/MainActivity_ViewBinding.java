/*
 * Binds a MainActivity to its layout. A non-swipeable view pager, plus an icon and a label for
 * each of four tabs (home, find, inquiry, mine), become activity fields. A click on any tab's
 * container row goes to the activity's onClick. The rows are clickable while the icons and labels
 * are only read, so the activity must map the clicked row's id to a tab itself. unbind clears the
 * nine fields and four listeners, once only.
 */
package com.lorvivan.nursinghomeuser.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.viewpager.NoScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Raw tab rows kept only for unbind, because the activity holds no fields for them.
   */
  private View llHomeView;

  private View llFindView;

  private View llInquiryView;

  private View llMineView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if its id is missing or its view is of another type, so the layout must
    // contain all four tabs.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.mIvHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mIvHome'", ImageView.class);
    target.mIvFind = Utils.findRequiredViewAsType(source, R.id.iv_find, "field 'mIvFind'", ImageView.class);
    target.mIvInquiry = Utils.findRequiredViewAsType(source, R.id.iv_inquiry, "field 'mIvInquiry'", ImageView.class);
    target.mIvMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'mIvMine'", ImageView.class);
    target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mTvHome'", TextView.class);
    target.mTvFind = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'mTvFind'", TextView.class);
    target.mTvInquiry = Utils.findRequiredViewAsType(source, R.id.tv_inquiry, "field 'mTvInquiry'", TextView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'mTvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onClick'");
    llHomeView = view;
    // Each tab row's listener forwards to the same onClick. ButterKnife's debouncing is shared by
    // all its listeners, so two fast taps on different tabs before the main thread re-enables
    // clicks yield one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find, "method 'onClick'");
    llFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inquiry, "method 'onClick'");
    llInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onClick'");
    llMineView = view;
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

    target.mViewPager = null;
    target.mIvHome = null;
    target.mIvFind = null;
    target.mIvInquiry = null;
    target.mIvMine = null;
    target.mTvHome = null;
    target.mTvFind = null;
    target.mTvInquiry = null;
    target.mTvMine = null;

    // The listeners capture target and would otherwise call onClick on an activity whose fields
    // are null, so they are detached here.
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llFindView.setOnClickListener(null);
    llFindView = null;
    llInquiryView.setOnClickListener(null);
    llInquiryView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;

    this.target = null;
  }
}
