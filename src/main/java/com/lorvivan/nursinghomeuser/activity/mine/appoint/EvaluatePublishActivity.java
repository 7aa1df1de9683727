/*
 * Lets the user rate an appointment and write a comment about it. Two rating bars update their
 * text labels through getRateText as they change. The title-bar button checks both ratings and the
 * comment, then sends them to MainController with the appointment id from the intent. The reply
 * arrives in onEvent as "add_evaluation"; on success the home screen is started and this screen
 * closes.
 */
package com.lorvivan.nursinghomeuser.activity.mine.appoint;

import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.main.MainActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.util.StringUtil;

public class EvaluatePublishActivity extends BaseActivity {
    @BindView(R.id.rb_score_professional)
    RatingBar mRbProfessionalScore;
    @BindView(R.id.rb_score_service)
    RatingBar mRbServiceScore;
    @BindView(R.id.tv_score_professional)
    TextView mTvProfessionalScore;
    @BindView(R.id.tv_score_service)
    TextView mTvServiceScore;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.cb_real_name)
    AppCompatCheckBox mCbRealName;

    /**
     * Appointment id from the "intent_id" extra, set in initData and sent with the evaluation.
     */
    private String mId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_publish_evaluate;
    }

    @Override
    public void initData() {
        mId = getIntent().getExtras().getString("intent_id");
    }

    @Override
    public void initView() {
        // setFilters replaces the whole filter array, so this StringUtil filter is the only input
        // filter on the comment field.
        mEtComment.setFilters(new InputFilter[] {StringUtil.getEmojiFilter(EvaluatePublishActivity.this)});

        mRbProfessionalScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                mTvProfessionalScore.setText(getRateText(rating));
            }
        });

        mRbServiceScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                mTvServiceScore.setText(getRateText(rating));
            }
        });
    }

    @OnClick({R.id.ctv_titlebar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ctv_titlebar_right:
                float rateProfessional = mRbProfessionalScore.getRating();
                // A zero rating means the bar was never set. The break ends the click after the
                // toast, so nothing is sent.
                if (rateProfessional == 0) {
                    toast("请给专业能力评分");
                    break;
                }

                float rateService = mRbServiceScore.getRating();
                if (rateService == 0) {
                    toast("请给服务态度评分");
                    break;
                }

                String comment = mEtComment.getText().toString();
                // Comments shorter than 5 characters are rejected; a comment of exactly 5
                // characters passes.
                if (TextUtils.isEmpty(comment) || comment.length() < 5) {
                    toast("内容需要大于5个字");
                    break;
                }

                String realName;
                // The checkbox is sent as the text "1" when checked and "0" otherwise.
                if (mCbRealName.isChecked()) {
                    realName = "1";
                } else {
                    realName = "0";
                }

                showLoading();
                // Ratings are cut to whole numbers; for example, 4.5 sends 4.
                MainController.getInstance().evaluatePublish(mId, (int)rateProfessional, (int)rateService,
                        comment, realName);
                break;
        }
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()) {
            case "add_evaluation":
                // Loading ends before either branch runs, so it is cleared on failure too.
                hideLoading();
                if (event.isSuccess()) {
                    toast("评价成功");
                    //跳转到首页
                    Intent intent = new Intent(EvaluatePublishActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // This screen closes right after the home screen is started.
                    finish();
                } else {
                    toast(event.getErrMessage());
                }
                break;
        }
    }


    /**
     * Matches on the text form of the rating: 3.0f becomes "3.0" and gives the third label. 0 and
     * 1 share a label, and a half step such as "2.5" matches no case and returns "".
     */
    private String getRateText(float rating) {
        String result = "";
        String key = String.valueOf(rating);
        switch (key) {
            case "0.0":
            case "1.0":
                result = "差";
                break;

            case "2.0":
                result = "一般";
                break;

            case "3.0":
                result = "满意";
                break;

            case "4.0":
                result = "非常满意";
                break;

            case "5.0":
                result = "无可挑剔";
                break;
        }
        return result;
    }
}
