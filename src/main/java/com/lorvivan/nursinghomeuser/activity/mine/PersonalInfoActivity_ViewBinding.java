/*
 * Binds a PersonalInfoActivity to its layout. The title bar, its left control, the avatar image
 * and the phone, name, nickname, ID card, sex, height and weight views become activity fields.
 * Clicks on the avatar row, the sex row and the title bar's right control go to the activity's
 * onClick. The left control is only stored, not listened to. unbind clears all ten fields and
 * three listeners and may run once.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.titlebar.Titlebar;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Raw clicked views, kept only so unbind can detach their listeners.
   */
  private View flAvatarView;

  private View flSexView;

  private View ctvTitlebarRightView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", Titlebar.class);
    // The left title-bar control is looked up as an AppCompatCheckedTextView, so a layout using
    // another type there throws here.
    target.mCtvLeft = Utils.findRequiredViewAsType(source, R.id.ctv_titlebar_left, "field 'mCtvLeft'", AppCompatCheckedTextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'mEdtNickName'", EditText.class);
    target.mEdtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'mEdtIdCard'", EditText.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mEdtHeight = Utils.findRequiredViewAsType(source, R.id.edt_height, "field 'mEdtHeight'", EditText.class);
    target.mEdtWeight = Utils.findRequiredViewAsType(source, R.id.edt_weight, "field 'mEdtWeight'", EditText.class);
    // Avatar and sex are edited through their rows, not the image and text fields above, so these
    // rows carry the listeners.
    view = Utils.findRequiredView(source, R.id.fl_avatar, "method 'onClick'");
    flAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_sex, "method 'onClick'");
    flSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_titlebar_right, "method 'onClick'");
    ctvTitlebarRightView = view;
    // All three listeners call one onClick, which must branch on the id of p0. Debouncing drops
    // repeat taps that come before the main thread re-enables clicks.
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

    target.mTitleBar = null;
    target.mCtvLeft = null;
    target.mIvAvatar = null;
    target.mTvTel = null;
    target.mEdtName = null;
    target.mEdtNickName = null;
    target.mEdtIdCard = null;
    target.mTvSex = null;
    target.mEdtHeight = null;
    target.mEdtWeight = null;

    // The listeners capture target, so they are removed to keep a late click from reaching an
    // activity whose fields were just nulled.
    flAvatarView.setOnClickListener(null);
    flAvatarView = null;
    flSexView.setOnClickListener(null);
    flSexView = null;
    ctvTitlebarRightView.setOnClickListener(null);
    ctvTitlebarRightView = null;

    this.target = null;
  }
}
