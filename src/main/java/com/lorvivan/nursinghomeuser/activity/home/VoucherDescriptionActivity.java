/*
 * Screen that only shows the voucher description layout, with no data or click handling of its
 * own.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;

public class VoucherDescriptionActivity extends BaseActivity {
    @Override
    public int getContentViewId() {
        return R.layout.acitivity_voucher_description;
    }
}
