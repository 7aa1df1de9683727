/*
 * Two-tab screen. The pager's adapter supplies one fragment per entry of mIndicators, and the
 * TabLayout is tied to the pager so that swiping and tapping tabs stay in step.
 */
package com.lorvivan.nursinghomeuser.activity.healthfile;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.fragment.healthfile.BaseInfoFragment;
import com.lorvivan.nursinghomeuser.fragment.healthfile.MoreInfoFragment;

/**
 * 健康档案详情：基本信息和更多信息两个标签页
 */
public class HealthFileDetailActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Sets both the page count and the page titles; a new entry also needs a matching branch in
     * getItem.
     */
    private String[] mIndicators = {"基本信息", "更多信息"};

    @Override
    public int getContentViewId() {
        return R.layout.activity_health_file_detail;
    }

    @Override
    public void initView() {
        for (String indicator : mIndicators) {
            mTabLayout.addTab(mTabLayout.newTab().setText(indicator));
        }
        mViewPager.setAdapter(new HealthFilePagerAdapter(getSupportFragmentManager()));
        // From here the tabs mirror the adapter and take their text from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    class HealthFilePagerAdapter extends FragmentPagerAdapter {
        public HealthFilePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter keeps the fragments it has created, so getItem runs only for a
            // position without one. Position 0 is the base info page, and every other position
            // gets the more-info page.
            if (position == 0) {
                return new BaseInfoFragment();
            }
            return new MoreInfoFragment();
        }

        @Override
        public int getCount() {
            return mIndicators.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mIndicators[position];
        }
    }
}
