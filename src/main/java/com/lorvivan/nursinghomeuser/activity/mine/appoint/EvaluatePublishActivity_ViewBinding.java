/*
 * Connects the evaluation screen's views to its activity fields and wires one click. The
 * constructor finds two rating bars, two score text views, the comment box and the real-name
 * checkbox in source, then stores them in target's fields. It routes taps on the title bar's right
 * view to target.onClick. unbind undoes this by clearing those fields, detaching the listener and
 * dropping target. It must run at most once per binding; a second call throws
 * IllegalStateException.
 */
package com.lorvivan.nursinghomeuser.activity.mine.appoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;

public class EvaluatePublishActivity_ViewBinding<T extends EvaluatePublishActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener it set, since target holds no field for this view.
   */
  private View ctvTitlebarRightView;

  @UiThread
  public EvaluatePublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRbProfessionalScore = Utils.findRequiredViewAsType(source, R.id.rb_score_professional, "field 'mRbProfessionalScore'", RatingBar.class);
    target.mRbServiceScore = Utils.findRequiredViewAsType(source, R.id.rb_score_service, "field 'mRbServiceScore'", RatingBar.class);
    target.mTvProfessionalScore = Utils.findRequiredViewAsType(source, R.id.tv_score_professional, "field 'mTvProfessionalScore'", TextView.class);
    target.mTvServiceScore = Utils.findRequiredViewAsType(source, R.id.tv_score_service, "field 'mTvServiceScore'", TextView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mCbRealName = Utils.findRequiredViewAsType(source, R.id.cb_real_name, "field 'mCbRealName'", AppCompatCheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ctv_titlebar_right, "method 'onClick'");
    ctvTitlebarRightView = view;
    // The debouncing listener filters rapid repeat taps before forwarding the tapped view to
    // target.onClick.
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
    // A null target means unbind already ran, so a repeated call fails loudly instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRbProfessionalScore = null;
    target.mRbServiceScore = null;
    target.mTvProfessionalScore = null;
    target.mTvServiceScore = null;
    target.mEtComment = null;
    target.mCbRealName = null;

    // Removing the listener stops a later tap from calling into an activity that is being torn
    // down.
    ctvTitlebarRightView.setOnClickListener(null);
    ctvTitlebarRightView = null;

    this.target = null;
  }
}
