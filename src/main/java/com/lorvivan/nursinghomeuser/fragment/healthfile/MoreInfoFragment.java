/*
 * Form for extra health-file details. Five fields (drink, smoke, education, Rh type, blood type)
 * are chosen from action sheets built from MapOptions maps. Three fields (allergy, heredity, sick)
 * are filled from the result of a child activity. onClick routes each row either to an
 * action-sheet method or to startActivityForResult. onActivityResult then joins the returned
 * strings with ";" into the matching TextView and shows "无" when nothing was entered.
 */
package com.lorvivan.nursinghomeuser.fragment.healthfile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.healthfile.AllergyActivity;
import com.lorvivan.nursinghomeuser.activity.healthfile.HeredityActivity;
import com.lorvivan.nursinghomeuser.activity.healthfile.SickActivity;
import com.lorvivan.nursinghomeuser.constant.Constant;
import com.lorvivan.nursinghomeuser.fragment.base.BaseFragment;
import com.lorvivan.nursinghomeuser.map.MapOptions;
import com.fenbetor.library.entity.Result;
import com.fenbetor.library.widget.ActionSheetView;

public class MoreInfoFragment extends BaseFragment {

    /**
     * These views are bound only while the fragment's view exists, so the handlers below assume it
     * is present.
     */
    @BindView(R.id.tv_drink)     TextView mTvDrink;
    @BindView(R.id.tv_smoke)     TextView mTvSmoke;
    @BindView(R.id.tv_education) TextView mTvEducation;
    @BindView(R.id.tv_rh_type)   TextView mTvRhType;
    @BindView(R.id.tv_blood_type)TextView mTvBloodType;
    @BindView(R.id.tv_allergy)   TextView mTvAllergy;
    @BindView(R.id.tv_heredity)   TextView mTvHeredity;
    @BindView(R.id.tv_sick)   TextView mTvSick;
    @BindView(R.id.tv_job)   TextView mTvJob;
    @BindView(R.id.tv_nation)   TextView mTvNation;
    @BindView(R.id.tv_relative) TextView mTvRelative;
    @BindView(R.id.tv_group)    TextView mTvGroup;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_more_info;
    }

    /**
     * The request codes used here must match the checks in onActivityResult.
     */
    @OnClick({R.id.fl_drink, R.id.fl_smoke, R.id.fl_education, R.id.fl_rh_type,R.id.fl_blood_type,
            R.id.rl_allergy, R.id.rl_heredity, R.id.rl_sick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_blood_type:
                showBloodTypeActionSheet();
                break;
            case R.id.fl_rh_type:
                showRhTypeActionSheet();
                break;
            case R.id.fl_drink:
                showDrinkActionSheet();
                break;
            case R.id.fl_smoke:
                showSmokeActionSheet();
                break;
            case R.id.fl_education:
                showEducationActionSheet();
                break;
            case R.id.rl_allergy:
                Intent allergy = new Intent(mActivity, AllergyActivity.class);
                startActivityForResult(allergy, Constant.REQUEST_CODE_ALLERGY);
                break;
            case R.id.rl_heredity:
                Intent heredity = new Intent(mActivity, HeredityActivity.class);
                startActivityForResult(heredity, Constant.REQUEST_CODE_HEREDITY);
                break;
            case R.id.rl_sick:
                Intent sick = new Intent(mActivity, SickActivity.class);
                startActivityForResult(sick, Constant.REQUEST_CODE_SICK);
                break;
        }
    }

    private void showBloodTypeActionSheet() {
        // A new sheet is built on each tap, with the target TextView, the blood type option map
        // and an empty Result passed to create.
        ActionSheetView actionSheetView = new ActionSheetView(mActivity, getFragmentManager());
        actionSheetView.create(mTvBloodType, MapOptions.bloodTypeMap(), new Result())
                       .show();
    }

    private void showRhTypeActionSheet() {
        ActionSheetView actionSheetView = new ActionSheetView(mActivity, getFragmentManager());
        actionSheetView.create(mTvRhType, MapOptions.rhTypeMap(), new Result())
                       .show();
    }

    private void showEducationActionSheet() {
        ActionSheetView actionSheetView = new ActionSheetView(mActivity, getFragmentManager());
        actionSheetView.create(mTvEducation, MapOptions.educationMap(), new Result())
                       .show();
    }

    private void showSmokeActionSheet() {
        ActionSheetView actionSheetView = new ActionSheetView(mActivity, getFragmentManager());
        actionSheetView.create(mTvSmoke, MapOptions.smokeMap(), new Result())
                       .show();
    }

    private void showDrinkActionSheet() {
        ActionSheetView actionSheetView = new ActionSheetView(mActivity, getFragmentManager());
        actionSheetView.create(mTvDrink, MapOptions.drinkMap(), new Result())
                       .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when both the request code and its paired result code match
        // (allergy, heredity, sick) and data is present. Anything else, such as a cancel, leaves
        // the field as it was.
        if (Constant.REQUEST_CODE_ALLERGY == requestCode && Constant.RESULT_CODE_ALLERGY == resultCode && data != null) {
            // These extra keys must match the ones the allergy activity puts in its result Intent.
            String drugAllergy = data.getStringExtra("intent_drug_allergy");
            String foodAllergy = data.getStringExtra("intent_food_allergy");
            mTvAllergy.setText(jointAllergy(drugAllergy, foodAllergy));
        } else if (Constant.REQUEST_CODE_HEREDITY == requestCode && Constant.RESULT_CODE_HEREDITY == resultCode && data != null) {
            String heredity = data.getStringExtra("intent_heredity");
            // A missing or empty heredity value is shown as "无".
            mTvHeredity.setText(TextUtils.isEmpty(heredity) ? "无" : heredity);
        } else if (Constant.REQUEST_CODE_SICK == requestCode && Constant.RESULT_CODE_SICK == resultCode && data != null) {
            String surgery = data.getStringExtra("intent_surgery");
            String injury = data.getStringExtra("intent_injury");
            String blood = data.getStringExtra("intent_blood");
            String otherSick = data.getStringExtra("intent_other_sick");
            mTvSick.setText(jointSick(surgery, injury, blood, otherSick));
        }
    }

    /**
     * Joins non-empty parts in a fixed order with ";" and returns "无" when both are empty. For
     * example, drug "penicillin" with empty food gives "penicillin", and drug "A" with food "B"
     * gives "A;B".
     */
    private String jointAllergy(String drugAllergy, String foodAllergy) {
        String result;
        if(TextUtils.isEmpty(drugAllergy) && TextUtils.isEmpty(foodAllergy)) {
            result = "无";
        } else {
            StringBuilder builder = new StringBuilder();
            if(!TextUtils.isEmpty(drugAllergy)) {
                builder.append(drugAllergy);
            }
            if(!TextUtils.isEmpty(foodAllergy)) {
                // The separator is added only after existing content, so the result never starts
                // with ";".
                if(builder.length() > 0) {
                    builder.append(";");
                }
                builder.append(foodAllergy);
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Works the same way as jointAllergy but over four parts in the order surgery, injury, blood,
     * other. For example, empty surgery, injury "x", empty blood and other "y" gives "x;y". When
     * all four are empty, the result is "无".
     */
    private String jointSick(String surgery, String injury, String blood, String otherSick) {
        String result;
        if(TextUtils.isEmpty(surgery) && TextUtils.isEmpty(injury)
                && TextUtils.isEmpty(blood) && TextUtils.isEmpty(otherSick)) {
            result = "无";
        } else {
            StringBuilder builder = new StringBuilder();
            if(!TextUtils.isEmpty(surgery)) {
                builder.append(surgery);
            }
            if(!TextUtils.isEmpty(injury)) {
                if(builder.length() > 0) {
                    builder.append(";");
                }
                builder.append(injury);
            }
            if(!TextUtils.isEmpty(blood)) {
                if(builder.length() > 0) {
                    builder.append(";");
                }
                builder.append(blood);
            }
            if(!TextUtils.isEmpty(otherSick)) {
                if(builder.length() > 0) {
                    builder.append(";");
                }
                builder.append(otherSick);
            }
            result = builder.toString();
        }
        return result;
    }
}
