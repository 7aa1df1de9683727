/*
 * Shows the VIP centre layout; its one bound click, on the title bar's right control, opens
 * VipDescriptionActivity.
 */
package com.lorvivan.nursinghomeuser.activity.mine.vip;

import android.view.View;

import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;

/**
 * VIP中心
 */
public class VipCentreActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_vip_centre;
    }

    @OnClick({R.id.ctv_titlebar_right})
    public void onClick(View v) {
        // The switch checks the single bound id, so more ids added to @OnClick need their own case
        // here.
        switch (v.getId()) {
            case R.id.ctv_titlebar_right:
                startActivity(VipDescriptionActivity.class);
                break;
        }
    }
}
