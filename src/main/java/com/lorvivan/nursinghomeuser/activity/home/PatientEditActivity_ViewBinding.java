/*
 * Binds PatientEditActivity's view fields and title-bar click to the inflated layout, and releases
 * them on unbind. The constructor looks up each required view by id and assigns it to the target,
 * then routes clicks on the right title-bar view through a debouncing listener to target.onClick.
 * unbind clears those fields and the listener, and it may run only once.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.edittext.ClearEditText;
import com.fenbetor.library.widget.titlebar.Titlebar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PatientEditActivity_ViewBinding<T extends PatientEditActivity> implements Unbinder {
  protected T target;

  private View ctvTitlebarRightView;

  @UiThread
  public PatientEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type. The quoted text names the field or method in
    // the error raised otherwise.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitlebar'", Titlebar.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", ClearEditText.class);
    target.mEdtIdcard = Utils.findRequiredViewAsType(source, R.id.edt_idcard, "field 'mEdtIdcard'", ClearEditText.class);
    target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    target.mRbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'mRbWomen'", RadioButton.class);
    target.mRgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgSex'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ctv_titlebar_right, "method 'onClick'");
    ctvTitlebarRightView = view;
    // The debouncing listener drops clicks that come too soon after one already handled, so save()
    // is not triggered twice by a double tap.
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
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.mTagFlowLayout = null;
    target.mEdtName = null;
    target.mEdtIdcard = null;
    target.mRbMan = null;
    target.mRbWomen = null;
    target.mRgSex = null;

    // Removing the listener stops the view from keeping a reference to the target through the
    // anonymous click handler.
    ctvTitlebarRightView.setOnClickListener(null);
    ctvTitlebarRightView = null;

    this.target = null;
  }
}
