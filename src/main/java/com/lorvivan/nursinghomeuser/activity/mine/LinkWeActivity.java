/*
 * Shows the contact screen; it only supplies its layout id to BaseActivity and has no logic of its
 * own.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;

/**
 * 联系我们
 */
public class LinkWeActivity extends BaseActivity
{

    @Override
    public int getContentViewId()
    {
        return R.layout.activity_link_we;
    }
}
