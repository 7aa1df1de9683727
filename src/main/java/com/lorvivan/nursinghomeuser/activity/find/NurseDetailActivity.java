/*
 * Shows one nurse's profile, lets the user follow or unfollow them, and opens their evaluations, a
 * chat or NurseServiceActivity. getData shows a shimmer placeholder and calls
 * MainController.nurseInfo with the id from the intent. The nurse_info reply either fills the
 * views or shows the retry panel. Follow state lives in mStatus, where "1" means followed, and it
 * drives both the follow button's action and whether consulting is allowed. MainController's nurse
 * flag is set in initView and cleared in onDestroy.
 */
package com.lorvivan.nursinghomeuser.activity.find;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.home.NurseServiceActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Nurse;
import com.lorvivan.nursinghomeuser.hyphenate.ui.ChatActivity;
import com.lorvivan.nursinghomeuser.util.ImageUtil;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.util.StringUtil;
import com.fenbetor.library.widget.titlebar.Titlebar;

public class NurseDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    Titlebar mTitleBar;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.tv_experience)
    TextView mTvExperience;
    @BindView(R.id.tv_hospital)
    TextView mTvHospital;

    @BindView(R.id.tv_skill)
    TextView mTvSkill;

    @BindView(R.id.tv_grab_count)
    TextView mTvGrabCount;

    @BindView(R.id.tv_fans)
    TextView mTvFans;

    @BindView(R.id.tv_good_comment_count)
    TextView mTvGoodCommentCount;
    @BindView(R.id.tv_comment_item)
    TextView mTvCommentItem;
    @BindView(R.id.super_recycler_view)
    RecyclerView mSuperRecyclerView;
    @BindView(R.id.shimmer_container)
    ShimmerFrameLayout mShimmerContainer;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.pb_attention)
    ProgressBar mPbAttention;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.ll_retry)
    LinearLayout mLlRetry;

    private String mNurseId;
    private Nurse mNurse;
    /**
     * This is "1" while followed and empty after an unfollow. It starts null, which also reads as
     * not followed.
     */
    private String mStatus;

    @Override
    public int getContentViewId() {
        return R.layout.activity_nurse_detail;
    }

    @Override
    public void initData() {
        mNurseId=getIntent().getStringExtra("intent_id");
    }

    @Override
    public void initView() {
        MainController.getInstance().setNurse(true);
    }

    @Override
    public void getData() {
        // The shimmer replaces both the content and the retry panel while the request is pending.
        // The retry button calls this method again.
        mShimmerContainer.setVisibility(View.VISIBLE);
        mLlContainer.setVisibility(View.GONE);
        mLlRetry.setVisibility(View.GONE);
        mShimmerContainer.startShimmerAnimation();
        MainController.getInstance().nurseInfo(mNurseId);
    }

    @OnClick({R.id.tv_comment_item, R.id.tv_attention, R.id.tv_consult, R.id.btn_appoint,R.id.btn_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_item:
                Intent intent=new Intent(this,EvaluateRecordActivity.class);
                intent.putExtra("intent_id",mNurseId);
                startActivity(intent);

                break;
            case R.id.tv_attention:
                // The button sends the opposite of the current state: follow when not followed,
                // unfollow when followed.
                if ("1".equals(mStatus)){
                    cancelAttention();
                }else {
                    attention();
                }
                break;
            case R.id.tv_consult:
                // Chat is allowed only while followed, and the chat user id and title come from
                // mNurse.
                if ("1".equals(mStatus)){
                    intent = new Intent(this, ChatActivity.class);
                    // 环信id规则 d+用户名
                    intent.putExtra("userId", "d" + mNurse.getUsername());
                    intent.putExtra("intent_title", mNurse.getName());
                    startActivity(intent);
                }else{
                    toast("咨询需先关注改护士");
                }
                break;
            case R.id.btn_appoint:
                startActivity(NurseServiceActivity.class);
                break;
            case R.id.btn_retry:
                getData();
                break;
        }
    }

    private void attention() {
        // Disabling the button until the reply arrives keeps a second request from going out while
        // one is pending.
        mTvAttention.setEnabled(false);
        mPbAttention.setVisibility(View.VISIBLE);
        MainController.getInstance().attention(mNurseId);
    }

    private void cancelAttention() {
        mTvAttention.setEnabled(false);
        mPbAttention.setVisibility(View.VISIBLE);
        MainController.getInstance().cancelAttention(mNurseId);
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()){
            case "nurse_info":
                if (event.isSuccess()){
                    Nurse result= (Nurse) event.getResult();
                    notifyDataSetChanged(result);
                }else {
                    // On failure the error text goes into the retry panel, and the content stays
                    // hidden as getData left it.
                    mTvTip.setText(event.getErrMessage());
                    mLlRetry.setVisibility(View.VISIBLE);
                }
                // The shimmer is stopped on both outcomes so it does not cover the content or the
                // retry panel.
                mShimmerContainer.stopShimmerAnimation();
                mShimmerContainer.setVisibility(View.GONE);
                break;
            case "attention":
                if (event.isSuccess()){
                    setAttention(true);
                    // The fan count is adjusted from the displayed number rather than fetched
                    // again, so 12 becomes 13 on a follow.
                    mTvFans.setText(String.valueOf(getFansFromText()+1));
                }else {
                    toast(event.getErrMessage());
                }
                // The button and spinner are restored whether or not the request succeeded.
                mTvAttention.setEnabled(true);
                mPbAttention.setVisibility(View.GONE);
                break;
            case "cancel_attention":
                if (event.isSuccess()){
                    setAttention(false);
                    mTvFans.setText(String.valueOf(getFansFromText()-1));
                }else {
                    toast(event.getErrMessage());
                }
                mTvAttention.setEnabled(true);
                mPbAttention.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A successful reply with no Nurse counts as bad data and shows the retry panel with a fixed
     * message.
     */
    private void notifyDataSetChanged(Nurse result) {
        if (result!=null){
            //赋值给全局，方便后续用到的地方
            mNurse=result;
            mLlContainer.setVisibility(View.VISIBLE);
            fillView(result);
        }else {
            mTvTip.setText("数据异常，请联系客服");
            mLlRetry.setVisibility(View.VISIBLE);
        }
    }

    private void fillView(Nurse nurse) {
        mTitleBar.setTitle(nurse.getName());
        mTvExperience.setText(nurse.getExperience());
        mTvHospital.setText(nurse.getHospital());
        mTvDepartment.setText(nurse.getDepartment());
        mTvSkill.setText(nurse.getSkills());
        mTvGrabCount.setText(nurse.getTask_count());
        mTvFans.setText(nurse.getFans_count());
        // The praise rate is a fraction: once StringUtil.toFloat yields 0.5, the text reads 50.0%.
        mTvGoodCommentCount.setText(StringUtil.toFloat(nurse.getPraise_rate())*100+"%");
        // The evaluation count is placed in the label, so 8 gives 用户评价(8).
        mTvCommentItem.setText(String.format("用户评价(%1$s)",nurse.getEval_count()));
        ImageUtil.setNurserAvatar(this,nurse.getAvatar(),mIvAvatar);

        //设置关注状态
        if ("1".equals(nurse.getCon_state())){
            // Only a con_state of "1" switches the button to followed. Any other value leaves the
            // button as the layout defines it.
            setAttention(true);
        }
    }

    /**
     * This keeps mStatus, the label, the text color and the background in step, so every
     * follow-state change here goes through it.
     */
    private void setAttention(boolean attention){
        if (attention){
            mStatus="1";
            mTvAttention.setText("已关注");
            int color=getResources().getColor(R.color.text_black_light);
            mTvAttention.setTextColor(color);
            mTvAttention.setBackgroundResource(R.drawable.bg_round_gray);
        }else {
            mStatus="";
            mTvAttention.setText("+关注");
            int color=getResources().getColor(R.color.white);
            mTvAttention.setTextColor(color);
            mTvAttention.setBackgroundResource(R.drawable.bg_color_accent_round);
        }
    }
    /**
     * Text that does not parse as an int counts as 0, so a follow then shows 1 and an unfollow
     * shows -1.
     */
    private int getFansFromText(){
        int fans=0;
        try {
            fans = Integer.parseInt(mTvFans.getText().toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        return fans;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the nurse flag set in initView.
        MainController.getInstance().setNurse(false);
    }
}
