/*
 * Shows the voucher list layout and opens the voucher description screen when the right-hand title
 * bar button is tapped.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.view.View;

import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;

public class VoucherListActivity extends BaseActivity {
    @Override
    public int getContentViewId() {
        return R.layout.acitivity_voucher_list;
    }

    @OnClick({R.id.ctv_titlebar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ctv_titlebar_right:
                startActivity(VoucherDescriptionActivity.class);
                break;
        }
    }
}
