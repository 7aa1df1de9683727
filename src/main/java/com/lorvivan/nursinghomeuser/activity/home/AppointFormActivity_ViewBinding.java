/*
 * Binds the appointment form's views into an AppointFormActivity and sends their events to it. The
 * constructor looks up each view by id in source and stores it in the matching activity field.
 * Clickable views get a listener that forwards to target.onClick, and the two radio buttons
 * forward to target.onCheckedChanged instead. unbind reverses all of this by nulling the
 * activity's fields and detaching every listener. It can succeed only once per binding, because it
 * clears target at the end.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.widgets.CompatTextView;
import com.fenbetor.library.widget.edittext.ClearEditText;
import com.fenbetor.library.widget.titlebar.Titlebar;

public class AppointFormActivity_ViewBinding<T extends AppointFormActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each of these View fields keeps the view a listener was attached to, so unbind can still
   * detach that listener after the activity's own field has been nulled.
   */
  private View tvLocationView;

  private View tvDateView;

  private View tvItemView;

  private View tvPatientView;

  private View tvSickView;

  private View tvCertifyView;

  private View rbHasView;

  private View rbNoView;

  private View ivCertify1View;

  private View ivCertify2View;

  private View ivCertify3View;

  private View ivCertify4View;

  private View btnAppointView;

  /**
   * Runs on the UI thread with source as the inflated layout root. Each required lookup throws if
   * its id is missing, and castView throws if the view is not the stated class, naming the quoted
   * field in the message.
   */
  @UiThread
  public AppointFormActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that only need a field, such as the title bar, are found and cast in one step and get
    // no listener.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", Titlebar.class);
    // For a clickable view the same object is found once, cast into the activity field, kept in
    // the binding's own field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onClick'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", CompatTextView.class);
    tvLocationView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks. Every clickable view forwards to
    // the same target.onClick, so the activity receives the clicked view p0 and must branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", CompatTextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item, "field 'mTvItem' and method 'onClick'");
    target.mTvItem = Utils.castView(view, R.id.tv_item, "field 'mTvItem'", CompatTextView.class);
    tvItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patient, "field 'mTvPatient' and method 'onClick'");
    target.mTvPatient = Utils.castView(view, R.id.tv_patient, "field 'mTvPatient'", CompatTextView.class);
    tvPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sick, "field 'mTvSick' and method 'onClick'");
    target.mTvSick = Utils.castView(view, R.id.tv_sick, "field 'mTvSick'", CompatTextView.class);
    tvSickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvTool is bound as a field only; taps on it are not forwarded to the activity.
    target.mTvTool = Utils.findRequiredViewAsType(source, R.id.tv_tool, "field 'mTvTool'", CompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_certify, "field 'mTvCertify' and method 'onClick'");
    target.mTvCertify = Utils.castView(view, R.id.tv_certify, "field 'mTvCertify'", CompatTextView.class);
    tvCertifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mLlParent'", LinearLayout.class);
    // Both radio buttons forward to one onCheckedChanged that gets only the button and not the
    // checked flag p1. The activity is therefore called on both checking and unchecking, and must
    // read the state itself.
    view = Utils.findRequiredView(source, R.id.rb_has, "field 'mRbHas' and method 'onCheckedChanged'");
    target.mRbHas = Utils.castView(view, R.id.rb_has, "field 'mRbHas'", RadioButton.class);
    rbHasView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam casts the CompoundButton to RadioButton and throws, naming the method, if it
        // is some other kind of button.
        target.onCheckedChanged((RadioButton) Utils.castParam(p0, "onCheckedChanged", 0, "onCheckedChanged", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_no, "field 'mRbNo' and method 'onCheckedChanged'");
    target.mRbNo = Utils.castView(view, R.id.rb_no, "field 'mRbNo'", RadioButton.class);
    rbNoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged((RadioButton) Utils.castParam(p0, "onCheckedChanged", 0, "onCheckedChanged", 0));
      }
    });
    target.mEdtDescribe = Utils.findRequiredViewAsType(source, R.id.edt_describe, "field 'mEdtDescribe'", ClearEditText.class);
    target.mLLCertify = Utils.findRequiredViewAsType(source, R.id.ll_certify, "field 'mLLCertify'", LinearLayout.class);
    // The four certificate images forward taps to onClick in the same way as the text views above.
    view = Utils.findRequiredView(source, R.id.img_certify_1, "field 'mIvCertify1' and method 'onClick'");
    target.mIvCertify1 = Utils.castView(view, R.id.img_certify_1, "field 'mIvCertify1'", ImageView.class);
    ivCertify1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_certify_2, "field 'mIvCertify2' and method 'onClick'");
    target.mIvCertify2 = Utils.castView(view, R.id.img_certify_2, "field 'mIvCertify2'", ImageView.class);
    ivCertify2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_certify_3, "field 'mIvCertify3' and method 'onClick'");
    target.mIvCertify3 = Utils.castView(view, R.id.img_certify_3, "field 'mIvCertify3'", ImageView.class);
    ivCertify3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_certify_4, "field 'mIvCertify4' and method 'onClick'");
    target.mIvCertify4 = Utils.castView(view, R.id.img_certify_4, "field 'mIvCertify4'", ImageView.class);
    ivCertify4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appoint, "field 'mBtnAppoint' and method 'onClick'");
    target.mBtnAppoint = Utils.castView(view, R.id.btn_appoint, "field 'mBtnAppoint'", Button.class);
    btnAppointView = view;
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
    // Copying target to a local and checking it for null makes a repeated unbind fail at once with
    // IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the views of this layout.
    target.mTitleBar = null;
    target.mTvLocation = null;
    target.mTvDate = null;
    target.mTvItem = null;
    target.mTvPatient = null;
    target.mTvSick = null;
    target.mTvTool = null;
    target.mTvCertify = null;
    target.mLlParent = null;
    target.mRbHas = null;
    target.mRbNo = null;
    target.mEdtDescribe = null;
    target.mLLCertify = null;
    target.mIvCertify1 = null;
    target.mIvCertify2 = null;
    target.mIvCertify3 = null;
    target.mIvCertify4 = null;
    target.mBtnAppoint = null;

    // Listeners are removed before the kept views are dropped, so the views stop holding the
    // anonymous listeners that capture target. The radio buttons need the CompoundButton cast
    // because the check-change listener is not a View method.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvItemView.setOnClickListener(null);
    tvItemView = null;
    tvPatientView.setOnClickListener(null);
    tvPatientView = null;
    tvSickView.setOnClickListener(null);
    tvSickView = null;
    tvCertifyView.setOnClickListener(null);
    tvCertifyView = null;
    ((CompoundButton) rbHasView).setOnCheckedChangeListener(null);
    rbHasView = null;
    ((CompoundButton) rbNoView).setOnCheckedChangeListener(null);
    rbNoView = null;
    ivCertify1View.setOnClickListener(null);
    ivCertify1View = null;
    ivCertify2View.setOnClickListener(null);
    ivCertify2View = null;
    ivCertify3View.setOnClickListener(null);
    ivCertify3View = null;
    ivCertify4View.setOnClickListener(null);
    ivCertify4View = null;
    btnAppointView.setOnClickListener(null);
    btnAppointView = null;

    // Clearing target last marks this binding as used up.
    this.target = null;
  }
}
