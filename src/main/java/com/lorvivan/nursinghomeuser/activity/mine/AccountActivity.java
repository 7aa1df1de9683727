/*
 * Shows a tab strip with five fixed labels and then links the TabLayout to the ViewPager, so that
 * selecting a tab and paging follow each other.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;

/**
 * 账户
 */
public class AccountActivity extends BaseActivity
{

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * The array order sets the tab order, with the first label at index 0.
     */
    private String[] mIndicators={"全部","充值","预约","打赏","退款"};


    @Override
    public int getContentViewId()
    {
        return R.layout.activity_account;
    }

    @Override
    public void initView()
    {
        for (String indicator:mIndicators)
        {
            mTabLayout.addTab(mTabLayout.newTab().setText(indicator));
        }
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
