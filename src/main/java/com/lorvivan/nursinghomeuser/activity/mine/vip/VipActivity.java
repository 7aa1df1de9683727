/*
 * Opens the VIP screen; a tap on the centre entry opens VipCentreActivity, and a tap on the title
 * bar's right control opens the VIP description.
 */
package com.lorvivan.nursinghomeuser.activity.mine.vip;

import android.view.View;

import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;

/**
 * VIP
 */
public class VipActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_vip;
    }

    @OnClick({R.id.ctv_titlebar_right,R.id.tv_vip_centre})
    public void onClick(View v) {
        // Both ids share one handler, so the view id decides which screen to start.
        switch (v.getId()) {
            case R.id.tv_vip_centre:
                startActivity(VipCentreActivity.class);
                break;
            case R.id.ctv_titlebar_right:
                startActivity(VipDescriptionActivity.class);
                break;
        }
    }
}
