/*
 * Binds the views of an AppointDetailActivity layout to the activity's fields, routes clicks on
 * eight views to its onClick, and undoes both in unbind. The constructor looks up every view under
 * source at once, so each id must exist in the inflated layout or construction fails, and it is
 * meant to run on the UI thread. The private view fields keep the clicked views so unbind can
 * detach their listeners. unbind works only once, because it clears target at the end.
 */
package com.lorvivan.nursinghomeuser.activity.mine.appoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;

/**
 * T lets a subclass of AppointDetailActivity reuse this binding. The activity's fields must not be
 * private, since they are assigned directly from here.
 */
public class AppointDetailActivity_ViewBinding<T extends AppointDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each of the eight view fields holds a view that got a click listener, so unbind can remove it;
   * the number in each name is the id passed to its lookup.
   */
  private View view2131296322;

  private View view2131296328;

  private View view2131296481;

  private View view2131296482;

  private View view2131296483;

  private View view2131296484;

  private View view2131296711;

  private View view2131296712;

  @UiThread
  public AppointDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id under source and casts it to the given class; the quoted
    // text names the field in the exception thrown when the view is missing or of the wrong type.
    target.mTvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTvItemName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPatient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'mTvPatient'", TextView.class);
    target.mTvSick = Utils.findRequiredViewAsType(source, R.id.tv_sick, "field 'mTvSick'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", TextView.class);
    target.mTvItemType = Utils.findRequiredViewAsType(source, R.id.tv_item_type, "field 'mTvItemType'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'mTvAppointTime'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'mTvCompleteTime'", TextView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mLlNurse = Utils.findRequiredViewAsType(source, R.id.ll_nurse, "field 'mLlNurse'", LinearLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNurseName = Utils.findRequiredViewAsType(source, R.id.tv_nurse_name, "field 'mTvNurseName'", TextView.class);
    target.mTvExpert = Utils.findRequiredViewAsType(source, R.id.tv_expert, "field 'mTvExpert'", TextView.class);
    target.mTvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'mTvExperience'", TextView.class);
    target.mTvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'mTvHospital'", TextView.class);
    target.mLlCertify = Utils.findRequiredViewAsType(source, R.id.ll_certify, "field 'mLlCertify'", LinearLayout.class);
    target.mImgCertify_1 = Utils.findRequiredViewAsType(source, R.id.img_certify_1, "field 'mImgCertify_1'", ImageView.class);
    target.mImgCertify_2 = Utils.findRequiredViewAsType(source, R.id.img_certify_2, "field 'mImgCertify_2'", ImageView.class);
    target.mImgCertify_3 = Utils.findRequiredViewAsType(source, R.id.img_certify_3, "field 'mImgCertify_3'", ImageView.class);
    target.mImgCertify_4 = Utils.findRequiredViewAsType(source, R.id.img_certify_4, "field 'mImgCertify_4'", ImageView.class);
    // Click-only views are found with findRequiredView because no typed field is needed, just a
    // listener; the one local view variable is reused for each.
    view = Utils.findRequiredView(source, 2131296322, "method 'onClick'");
    view2131296322 = view;
    // DebouncingOnClickListener drops a rapid repeat click before doClick runs. All eight
    // listeners call the same target.onClick, passing the clicked View, so that method has to
    // branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296328, "method 'onClick'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296481, "method 'onClick'");
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296482, "method 'onClick'");
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296483, "method 'onClick'");
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296484, "method 'onClick'");
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296711, "method 'onClick'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296712, "method 'onClick'");
    view2131296712 = view;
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
    // Copied to a local so the null check and the clearing below act on one reference.
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields drops the activity's references to the layout; code in the activity
    // that reads them after unbind gets null.
    target.mTvItemName = null;
    target.mTvStatus = null;
    target.mTvName = null;
    target.mTvTel = null;
    target.mTvAddress = null;
    target.mTvTime = null;
    target.mTvPatient = null;
    target.mTvSick = null;
    target.mTvDescribe = null;
    target.mTvOther = null;
    target.mTvItemType = null;
    target.mTvPrice = null;
    target.mIvImg = null;
    target.mTvNumber = null;
    target.mTvOrderId = null;
    target.mTvCreateTime = null;
    target.mTvAppointTime = null;
    target.mTvPayTime = null;
    target.mTvCompleteTime = null;
    target.mBtnRight = null;
    target.mLlNurse = null;
    target.mIvAvatar = null;
    target.mTvNurseName = null;
    target.mTvExpert = null;
    target.mTvExperience = null;
    target.mTvHospital = null;
    target.mLlCertify = null;
    target.mImgCertify_1 = null;
    target.mImgCertify_2 = null;
    target.mImgCertify_3 = null;
    target.mImgCertify_4 = null;

    // Each listener captures target, so it is detached before the view reference is dropped; a
    // view that outlives the binding then can't call into the activity.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;

    // Cleared last; this is what makes a later unbind throw at the check above.
    this.target = null;
  }
}
