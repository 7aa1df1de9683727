/*
 * Screen whose only own behaviour is supplying the activity_hospital_care layout to BaseActivity.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;

public class HospitalCareActivity extends BaseActivity{

    @Override
    public int getContentViewId() {
        return R.layout.activity_hospital_care;
    }
}
