/*
 * Shows the VIP description layout and adds nothing beyond what BaseActivity does with that layout
 * id.
 */
package com.lorvivan.nursinghomeuser.activity.mine.vip;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;

/**
 * VIP说明
 */
public class VipDescriptionActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_vip_description;
    }

}
