/*
 * Runs the "mine" tab: it shows the current user's name and avatar and routes the menu buttons to
 * their screens. The views are filled in onResume rather than initView, so changes made on other
 * screens show when the user comes back. The click handler opens each destination with
 * BaseFragment's startActivity helper, and most destinations first pass AppUtil.isLogin.
 */
package com.lorvivan.nursinghomeuser.fragment.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.healthfile.HealthFileActivity;
import com.lorvivan.nursinghomeuser.activity.mine.AboutUsActivity;
import com.lorvivan.nursinghomeuser.activity.mine.AccountActivity;
import com.lorvivan.nursinghomeuser.activity.mine.AttentionActivity;
import com.lorvivan.nursinghomeuser.activity.mine.BonusActivity;
import com.lorvivan.nursinghomeuser.activity.mine.FeedBackActivity;
import com.lorvivan.nursinghomeuser.activity.mine.MessageCentreActivity;
import com.lorvivan.nursinghomeuser.activity.mine.PersonalInfoActivity;
import com.lorvivan.nursinghomeuser.activity.mine.SettingsActivity;
import com.lorvivan.nursinghomeuser.activity.mine.VoucherActivity;
import com.lorvivan.nursinghomeuser.activity.mine.appoint.AppointActivity;
import com.lorvivan.nursinghomeuser.activity.mine.shopping.ShoppingOrderActivity;
import com.lorvivan.nursinghomeuser.activity.mine.vip.VipActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.CurrentUser;
import com.lorvivan.nursinghomeuser.fragment.base.BaseFragment;
import com.lorvivan.nursinghomeuser.util.AppUtil;
import com.lorvivan.nursinghomeuser.util.ImageUtil;
import com.lorvivan.nursinghomeuser.util.SharedPreferencesUtil;

public class MineFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    /**
     * There is nothing to set up here; the user fields are filled in onResume, which runs on each
     * return to the tab.
     */
    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // With no current user, the name and avatar views keep whatever they already show.
        CurrentUser currentUser = MainController.getInstance().getCurrentUser();
        if (null != currentUser) {
            // The nickname wins when set; a null or empty nickname falls back to the username.
            if (TextUtils.isEmpty(currentUser.getNickname())) {
                mTvName.setText(currentUser.getUsername());
            } else {
                mTvName.setText(currentUser.getNickname());
            }
            // 加载头像
            String signature = SharedPreferencesUtil.getInstance().getString("sp_avatar_signature", "");
            // The avatar URL and the signature stored under sp_avatar_signature are passed
            // together to ImageUtil.setUserAvatar, with mIvAvatar as the target view.
            ImageUtil.setUserAvatar(mActivity, currentUser.getAvatar(), mIvAvatar, signature);
        }
    }

    /**
     * ButterKnife attaches this method to all fourteen listed views. These bindings are not marked
     * optional, so a listed view missing from fragment_mine makes binding fail.
     */
    @OnClick({R.id.iv_message, R.id.rl_header, R.id.tv_count, R.id.tv_coupons, R.id.tv_bonuses, R.id.tv_attention,
            R.id.tv_advice, R.id.tv_goods_order, R.id.tv_order, R.id.tv_health_records, R.id.iv_settings, R.id.iv_avatar,
            R.id.tv_about_us, R.id.tv_vip})
    public void onClick(View view) {
        // Every destination here except settings and about us opens only when AppUtil.isLogin
        // reports a logged-in user.
        switch (view.getId()) {
            case R.id.iv_message:
                if (AppUtil.isLogin(mActivity)) {
                    startActivity(MessageCentreActivity.class);
                }
                break;
            case R.id.rl_header:
                if (AppUtil.isLogin(mActivity)) {

                }
                break;
            case R.id.iv_settings:
                // Settings and about us open without a login check.
                startActivity(SettingsActivity.class);
                break;
            case R.id.tv_about_us:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.tv_vip:
                // VIP, account, feedback, vouchers, bonuses, attention, both order lists, health
                // records and personal info all follow one pattern: one activity per view id,
                // behind the login check.
                if (AppUtil.isLogin(mActivity)) {
                    startActivity(VipActivity.class);
                }
                break;
            case R.id.tv_count:
                if (AppUtil.isLogin(mActivity)) {
                    startActivity(AccountActivity.class);
                }
                break;
            case R.id.tv_advice:
                if (AppUtil.isLogin(mActivity)) {
                    startActivity(FeedBackActivity.class);
                }
                break;
            case R.id.tv_coupons:
                if (AppUtil.isLogin(mActivity)) {
                    startActivity(VoucherActivity.class);
                }
                break;
            case R.id.tv_bonuses:
                if (AppUtil.isLogin(mActivity)) {
                    startActivity(BonusActivity.class);
                }
                break;
            case R.id.tv_attention:
                if (AppUtil.isLogin(mActivity)) {
                    startActivity(AttentionActivity.class);
                }
                break;
            case R.id.tv_goods_order:
                if (AppUtil.isLogin(mActivity)) {
                    startActivity(ShoppingOrderActivity.class);
                }
                break;
            case R.id.tv_order:
                if (AppUtil.isLogin(mActivity)) {
                    startActivity(AppointActivity.class);
                }
                break;
            case R.id.tv_health_records:
                if (AppUtil.isLogin(mActivity)) {
                    startActivity(HealthFileActivity.class);
                }
                break;
            // Tapping the avatar opens PersonalInfoActivity, and the image here is reloaded on the
            // next onResume.
            case R.id.iv_avatar:
                if (AppUtil.isLogin(mActivity)) {
                    startActivity(PersonalInfoActivity.class);
                }
                break;
        }
    }
}
