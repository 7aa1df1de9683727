/*
 * Collects drug and food allergy text and hands it back to the screen that started this one as an
 * activity result.
 */
package com.lorvivan.nursinghomeuser.activity.healthfile;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.constant.Constant;
import com.fenbetor.library.widget.edittext.ClearEditText;

/**
 * 过敏史
 */
public class AllergyActivity extends BaseActivity {
    @BindView(R.id.edt_drug_allergy)
    ClearEditText mEdtDrugAllergy;
    @BindView(R.id.edt_food_allergy)
    ClearEditText mEdtFoodAllergy;

    @Override
    public int getContentViewId() {
        return R.layout.activity_allergy;
    }

    @OnClick({R.id.btn_finish, R.id.ctv_titlebar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            // No break here: the title-bar back button falls through to the finish case, so
            // leaving by back also returns whatever was typed.
            case R.id.ctv_titlebar_left:
                //返回
            case R.id.btn_finish:
                //完成
                fillFinish();
                break;
        }
    }

    /**
     * Empty fields still return empty strings, not missing extras. RESULT_CODE_ALLERGY is the result
     * code the caller must match.
     */
    private void fillFinish() {
        // trim drops leading and trailing spaces, so a field holding only spaces is returned as an
        // empty string.
        String drugAllergy = mEdtDrugAllergy.getText().toString().trim();
        String foodAllergy = mEdtFoodAllergy.getText().toString().trim();
        Intent intent = new Intent();
        // The caller reads these two extra keys by the same strings; renaming either breaks the
        // hand-off.
        intent.putExtra("intent_drug_allergy", drugAllergy);
        intent.putExtra("intent_food_allergy", foodAllergy);
        setResult(Constant.RESULT_CODE_ALLERGY, intent);
        finish();
    }

}
