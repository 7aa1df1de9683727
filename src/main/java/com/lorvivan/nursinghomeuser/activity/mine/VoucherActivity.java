/*
 * Menu screen with two entries: the voucher entry opens VoucherListActivity and the VIP entry
 * opens VipActivity, both through BaseActivity's startActivity(Class) helper.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import android.view.View;

import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.home.VoucherListActivity;
import com.lorvivan.nursinghomeuser.activity.mine.vip.VipActivity;

/**
 * description: 代金券
 */
public class VoucherActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_voucher;
    }

    @OnClick({R.id.tv_voucher, R.id.tv_vip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_voucher:
                startActivity(VoucherListActivity.class);
                break;
            case R.id.tv_vip:
                // Needs no break because it is the last case in the switch.
                startActivity(VipActivity.class);
        }
    }
}
