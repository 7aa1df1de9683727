/*
 * Collects four free-text answers about surgery, blood, injury and other illness, and returns them
 * to the starting screen as an activity result.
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
 * 是否患有疾病
 */
public class SickActivity extends BaseActivity {
    @BindView(R.id.edt_surgery)
    ClearEditText mEdtSurgery;
    @BindView(R.id.edt_blood)
    ClearEditText mEdtBlood;
    @BindView(R.id.edt_injury)
    ClearEditText mEdtInjury;
    @BindView(R.id.edt_other_sick)
    ClearEditText mEdtOtherSick;

    @Override
    public int getContentViewId() {
        return R.layout.activity_sick;
    }

    @OnClick({R.id.btn_finish, R.id.ctv_titlebar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            // No break: the title-bar back button falls through, so backing out also returns the
            // current field values and closes the screen.
            case R.id.ctv_titlebar_left:
                //返回
            case R.id.btn_finish:
                //完成
                fillFinish();
                break;
        }
    }

    /**
     * Each field is trimmed, and empty input is returned as an empty string. RESULT_CODE_SICK is the
     * result code the caller checks.
     */
    private void fillFinish() {
        String surgery = mEdtSurgery.getText().toString().trim();
        String blood = mEdtBlood.getText().toString().trim();
        String injury = mEdtInjury.getText().toString().trim();
        String otherSick = mEdtOtherSick.getText().toString().trim();
        Intent intent = new Intent();
        // The caller must read these extras by the same key strings; all four are always present,
        // even when empty.
        intent.putExtra("intent_surgery", surgery);
        intent.putExtra("intent_blood", blood);
        intent.putExtra("intent_injury", injury);
        intent.putExtra("intent_other_sick", otherSick);
        setResult(Constant.RESULT_CODE_SICK, intent);
        // setResult comes before finish so the result is set when the activity closes.
        finish();
    }

}
