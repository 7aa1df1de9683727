/*
 * Shows the user's appointment records in a pager of six AppointFragment pages, one per entry of
 * mIndicators. getData shows a loading state and asks MainController for the records. The reply
 * arrives in onEvent under "get_appoint_record", and a non-empty list is handed to every fragment
 * made so far. The adapter gives each new page a type code from its position plus the current
 * shared list, and records the page in mFragments so later replies can reach it.
 */
package com.lorvivan.nursinghomeuser.activity.mine.appoint;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.AppointForm;
import com.lorvivan.nursinghomeuser.fragment.mine.AppointFragment;
import com.fenbetor.library.entity.DataEvent;

import java.util.ArrayList;
import java.util.List;

public class AppointActivity extends BaseActivity {
    private AppointPagerAdapter mPagerAdapter;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Tab titles. Its length (six) sets the page count, and getType gives a type code to each of
     * these positions.
     */
    private String[] mIndicators = {"全部", "未付款", "已付款", "待服务", "待评价", "完成"};
    /**
     * Latest non-empty record list, passed whole to each fragment by getItem and
     * notifyDataSetChanged.
     */
    private List<AppointForm> mDatas = new ArrayList<>();
    /**
     * Filled by getItem as pages are made, and read when a reply arrives.
     */
    private List<AppointFragment> mFragments = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_appoint;
    }

    @Override
    public void initView() {
        for (String indicator : mIndicators) {
            mTabLayout.addTab(mTabLayout.newTab().setText(indicator));
        }

        mPagerAdapter = new AppointPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // With six pages, a limit of 5 keeps every page alive, so all six fragments are created
        // once and added to mFragments.
        mViewPager.setOffscreenPageLimit(5);

        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, so the labels
        // shown come from mIndicators through the adapter, not from the tabs added in the loop
        // above.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void getData() {
        showLoading();
        MainController.getInstance().getAppointRecord();
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()) {
            case "get_appoint_record":
                if (event.isSuccess()) {
                    // Unchecked cast: the event carries its result as an untyped object, and this
                    // relies on "get_appoint_record" results being a list of AppointForm.
                    notifyDataSetChanged((List<AppointForm>) event.getResult());
                } else {
                    toast(event.getErrMessage());
                }
                // Runs on both success and failure, so the loading state started in getData ends
                // once the reply arrives.
                hideLoading(); //事件处理完成
                break;
        }
    }

    private void notifyDataSetChanged(List<AppointForm> dataList) {
        // A null or empty reply changes nothing: mDatas and the pages keep whatever they had
        // before.
        if (dataList != null && dataList.size() > 0) {
            this.mDatas = dataList;
            // The answer can come before the pager has made its pages; pages made later get
            // mDatas in getItem.
            for (AppointFragment fragment : mFragments) {
                fragment.setData(mDatas);
            }
        }
    }

    class AppointPagerAdapter extends FragmentPagerAdapter {
        public AppointPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            /*0(已失效) 1(未付款) 2(已付款) 3（待服务）4（待评价） 5（已完成）*/
            String type = getType(position);

            // Each page carries its own type and is also stored in mFragments, so
            // notifyDataSetChanged can update it later.
            AppointFragment appointFragment = new AppointFragment();
            appointFragment.setType(type);
            appointFragment.setData(mDatas);

            mFragments.add(appointFragment);
            return appointFragment;
        }

        /**
         * Position 0 gets an empty type, and positions 1 to 5 get the same digit as text; for
         * example, position 3 gives "3". Any other position also falls back to "".
         */
        private String getType(int position) {
            String type = "";
            switch (position) {
                case 0:
                    type = "";
                    break;

                case 1:
                    type = "1";
                    break;

                case 2:
                    type = "2";
                    break;

                case 3:
                    type = "3";
                    break;

                case 4:
                    type = "4";
                    break;

                case 5:
                    type = "5";
                    break;
            }

            return type;
        }

        @Override
        public int getCount() {
            // Six, the same count as the tab titles, so pages and tabs stay one to one.
            return mIndicators.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mIndicators[position];
        }
    }
}
