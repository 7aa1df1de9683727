/*
 * Shows four psychology-test categories as swipeable pages under a tab strip. initView adds one
 * tab per label, gives the ViewPager an adapter, and links the TabLayout to it. From then on, the
 * adapter's count and titles, both read from mIndicators, drive the tabs.
 */
package com.lorvivan.nursinghomeuser.activity.find;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.fragment.find.PsychologyFragment;

public class PsychologyActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private String[] mIndicators = {"压力测试", "爱情测试", "性格测试", "能力测试"};

    @Override
    public int getContentViewId() {
        return R.layout.activity_psychology;
    }

    @Override
    public void initView() {
        for (String indicator : mIndicators) {
            mTabLayout.addTab(mTabLayout.newTab().setText(indicator));
        }
        PsychologyPagerAdapter adapter = new PsychologyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager removes the existing tabs and rebuilds them from getPageTitle, so the
        // labels shown come from the adapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    class PsychologyPagerAdapter extends FragmentPagerAdapter {
        public PsychologyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every position gets a PsychologyFragment with no arguments; FragmentPagerAdapter
            // calls this only when the fragment manager holds no fragment for that position.
            return new PsychologyFragment();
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
