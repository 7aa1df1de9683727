/*
 * Shows the user's goods orders across six tabs, each page a ShoppingOrderFragment filtered by a
 * status code. getData shows a loading state and asks MainController for the order record. The
 * answer comes back through onEvent as a DataEvent coded "get_goods_order_record". On success the
 * list goes into mDatas and into every page fragment created so far; on failure the error message
 * is toasted. The pager adapter creates pages on demand, records them in mFragments and gives each
 * the current mDatas, so pages receive data whether they are made before or after the answer.
 */
package com.lorvivan.nursinghomeuser.activity.mine.shopping;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.GoodsOrder;
import com.lorvivan.nursinghomeuser.fragment.mine.ShoppingOrderFragment;
import com.lorvivan.nursinghomeuser.util.JacksonUtil;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingOrderActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Tab titles; their order fixes the position-to-type mapping in getType, and their count is
     * the page count.
     */
    private String[] mIndicators = {"全部", "未付款", "已付款", "已发货", "待评价", "完成"};

    private ShoppingOrderPagerAdapter mPagerAdapter;
    /**
     * Starts as an empty list, so pages created before the answer arrives get an empty list rather
     * than null.
     */
    private List<GoodsOrder> mDatas = new ArrayList<>();
    /**
     * Every fragment the adapter has created, so a later result can be pushed into pages that
     * already exist.
     */
    private List<ShoppingOrderFragment> mFragments = new ArrayList<>();


    @Override
    public int getContentViewId() {
        return R.layout.activity_shopping_order;
    }

    @Override
    public void initView() {
        for (String indicator : mIndicators) {
            mTabLayout.addTab(mTabLayout.newTab().setText(indicator));
        }
        mPagerAdapter = new ShoppingOrderPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // With six pages, a limit of 5 keeps every page within reach of any other, so all created
        // pages stay alive.
        mViewPager.setOffscreenPageLimit(5);
        // Ties tab selection to the pager, with tab titles taken from the adapter's getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void getData() {
        showLoading();
        MainController.getInstance().getGoodsOrderRecord();
    }

    @Override
    public void onEvent(DataEvent event) {
        // Only the order-record event is handled; events with any other code are ignored here.
        switch (event.getEventCode()) {
            case "get_goods_order_record":
                if (event.isSuccess()) {
                    // The result is cast unchecked; it is assumed to hold GoodsOrder items for
                    // this event code.
                    notifyDataSetChanged((List<GoodsOrder>) event.getResult());
                } else {
                    toast(event.getErrMessage());
                }
                // Loading is hidden after both success and failure, so a failed request does not
                // leave the spinner up.
                hideLoading();
                break;
        }
    }

    private void notifyDataSetChanged(List<GoodsOrder> result) {
        // A null or empty result leaves mDatas and the pages untouched, so an empty answer does
        // not clear orders already shown.
        if (result != null && result.size() > 0) {
            mDatas = result;
            LogUtil.d(JacksonUtil.toJson(mDatas));
            // The answer can come before the pager has made its pages; pages made later get
            // mDatas in getItem.
            for (ShoppingOrderFragment fragment : mFragments) {
                fragment.setData(mDatas);
            }
        }
    }

    class ShoppingOrderPagerAdapter extends FragmentPagerAdapter {

        public ShoppingOrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The page's status code is fixed here when the fragment is made, for example position
            // 3 gets "3".
            String type = getType(position);
            ShoppingOrderFragment fragment = new ShoppingOrderFragment();
            fragment.setType(type);
            fragment.setData(mDatas);
            // Registering the page lets notifyDataSetChanged reach it when data arrives after it
            // was created.
            mFragments.add(fragment);
            return fragment;
        }

        /**
         * Maps a tab position to a status code: positions 1 to 5 give "1" to "5", while position 0
         * and any other value give an empty string for all orders.
         */
        private String getType(int position) {
            String type = "";
            switch (position) {
                case 0: //全部
                default:
                    type = "";
                    break;
                case 1: //未付款
                    type = "1";
                    break;
                case 2: //已付款
                    type = "2";
                    break;
                case 3://已发货
                    type = "3";
                    break;
                case 4://待评价
                    type = "4";
                    break;
                case 5://完成
                    type = "5";
                    break;
            }
            return type;
        }

        @Override
        public int getCount() {
            // The page count follows the title array, so adding a title also needs a matching case
            // in getType.
            return mIndicators.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mIndicators[position];
        }
    }

}
