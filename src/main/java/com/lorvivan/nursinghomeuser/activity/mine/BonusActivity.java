/*
 * Shows the bonus screen and underlines the "how to get bonus" text by turning on the underline
 * flag of the TextView's paint. This draws the whole text underlined without changing its content.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;

/**
 * 红包
 */
public class BonusActivity extends BaseActivity
{

    @BindView(R.id.tv_how_get_bonus)
    TextView mTvHowGetBonus;

    @Override
    public int getContentViewId()
    {
        return R.layout.activity_bonus;
    }

    @Override
    public void initView()
    {
        mTvHowGetBonus.getPaint().setUnderlineText(true);
    }

}
