/*
 * Binds HeredityActivity's heredity field and routes the finish button and the title bar's left
 * button to the one target.onClick. unbind nulls the field, detaches both listeners and clears
 * target last, so calling it twice throws.
 */
package com.lorvivan.nursinghomeuser.activity.healthfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.edittext.ClearEditText;

public class HeredityActivity_ViewBinding<T extends HeredityActivity> implements Unbinder {
  protected T target;

  private View btnFinishView;

  private View ctvTitlebarLeftView;

  @UiThread
  public HeredityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdtHeredity = Utils.findRequiredViewAsType(source, R.id.edt_heredity, "field 'mEdtHeredity'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This overrides Titlebar's built-in close, so going back from this screen relies on
    // target.onClick handling the left button's id.
    view = Utils.findRequiredView(source, R.id.ctv_titlebar_left, "method 'onClick'");
    ctvTitlebarLeftView = view;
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

    target.mEdtHeredity = null;

    // Detaching keeps the views from holding the activity through the anonymous listener.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    ctvTitlebarLeftView.setOnClickListener(null);
    ctvTitlebarLeftView = null;

    this.target = null;
  }
}
