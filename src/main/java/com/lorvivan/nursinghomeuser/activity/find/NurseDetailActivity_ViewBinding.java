/*
 * Connects NurseDetailActivity's view fields and click handling to a view hierarchy, and later
 * undoes that connection. The constructor looks up each required id in source, casts it and stores
 * it on the target. It then routes clicks from five views to the target's single onClick(View),
 * which must tell them apart by id. Click views are also kept in this object's own fields so
 * unbind can detach their listeners. The binding is built on the UI thread and can be unbound only
 * once.
 */
package com.lorvivan.nursinghomeuser.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.titlebar.Titlebar;

public class NurseDetailActivity_ViewBinding<T extends NurseDetailActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null also marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove its listener; the same view is also stored in
   * target.mTvAttention.
   */
  private View tvAttentionView;

  private View tvCommentItemView;

  private View btnAppointView;

  private View btnRetryView;

  private View tvConsultView;

  /**
   * Each lookup throws when its id is missing from source or has the wrong type, naming the field
   * or method from its description string, so the layout must contain all 20 ids used here.
   */
  @UiThread
  public NurseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", Titlebar.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'mTvHospital'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mTvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'mTvExperience'", TextView.class);
    // tv_attention is both a field and a click source, so it is found untyped first, cast for the
    // field, then reused for the listener.
    View view = Utils.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onClick'");
    target.mTvAttention = Utils.castView(view, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    tvAttentionView = view;
    // The debouncing listener drops clicks on any debounced view until the re-enable step posted
    // after the last accepted click runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
    });
    target.mTvGoodCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_good_comment_count, "field 'mTvGoodCommentCount'", TextView.class);
    target.mTvGrabCount = Utils.findRequiredViewAsType(source, R.id.tv_grab_count, "field 'mTvGrabCount'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
    target.mTvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'mTvSkill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_item, "field 'mTvCommentItem' and method 'onClick'");
    target.mTvCommentItem = Utils.castView(view, R.id.tv_comment_item, "field 'mTvCommentItem'", TextView.class);
    tvCommentItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
    });
    target.mPbAttention = Utils.findRequiredViewAsType(source, R.id.pb_attention, "field 'mPbAttention'", ProgressBar.class);
    target.mSuperRecyclerView = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'mSuperRecyclerView'", RecyclerView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mShimmerContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_container, "field 'mShimmerContainer'", ShimmerFrameLayout.class);
    target.mLlRetry = Utils.findRequiredViewAsType(source, R.id.ll_retry, "field 'mLlRetry'", LinearLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // btn_appoint, btn_retry and tv_consult have no field on the activity; only their click is
    // bound, and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_appoint, "method 'onClick'");
    btnAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
    });
    view = Utils.findRequiredView(source, R.id.tv_consult, "method 'onClick'");
    tvConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
    });
  }

  /**
   * Fields are nulled first, then listeners are removed, and target is cleared last, so a second
   * call fails at the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mIvAvatar = null;
    target.mTvHospital = null;
    target.mTvDepartment = null;
    target.mTvExperience = null;
    target.mTvAttention = null;
    target.mTvGoodCommentCount = null;
    target.mTvGrabCount = null;
    target.mTvFans = null;
    target.mTvSkill = null;
    target.mTvCommentItem = null;
    target.mPbAttention = null;
    target.mSuperRecyclerView = null;
    target.mLlContainer = null;
    target.mShimmerContainer = null;
    target.mLlRetry = null;
    target.mTvTip = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which reach
    // the activity through the captured target.
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    tvCommentItemView.setOnClickListener(null);
    tvCommentItemView = null;
    btnAppointView.setOnClickListener(null);
    btnAppointView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    tvConsultView.setOnClickListener(null);
    tvConsultView = null;

    this.target = null;
  }
}
