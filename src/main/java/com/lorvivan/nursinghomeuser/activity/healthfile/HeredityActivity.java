/*
 * Collects free text about hereditary illness and returns it to the starting screen as an activity
 * result.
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
 * 遗传病
 */
public class HeredityActivity extends BaseActivity {
    @BindView(R.id.edt_heredity)
    ClearEditText mEdtHeredity;

    @Override
    public int getContentViewId() {
        return R.layout.activity_heredity;
    }

    @OnClick({R.id.btn_finish, R.id.ctv_titlebar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            // With no break, the back button in the title bar also returns the typed text and
            // closes the screen.
            case R.id.ctv_titlebar_left:
                //返回
            case R.id.btn_finish:
                //完成
                fillFinish();
                break;
        }
    }

    /**
     * The trimmed text, possibly empty, goes back under "intent_heredity" with result code
     * RESULT_CODE_HEREDITY.
     */
    private void fillFinish() {
        String heredity = mEdtHeredity.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("intent_heredity", heredity);
        setResult(Constant.RESULT_CODE_HEREDITY, intent);
        // setResult runs before finish so the result is in place when the activity closes.
        finish();
    }

}
