/*
 * Hosts the app's four main tabs in a NoScrollViewPager and highlights the chosen tab's icon and
 * label in a bottom bar. initData fills the titles and fragments that the adapter built in
 * initView reads, so it must run first. mCurrent tracks the selected tab, and every switch goes
 * through onClick(int), which unselects the old tab before selecting the new one. On creation the
 * activity also requests all manifest permissions. Once storage write permission is granted, it
 * checks a remote file for a newer app version. Leaving needs two back presses within two seconds.
 */
package com.lorvivan.nursinghomeuser.activity.main;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.utils.UpdateAppHttpUtil;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.constant.Url;
import com.lorvivan.nursinghomeuser.fragment.find.FindFragment;
import com.lorvivan.nursinghomeuser.fragment.home.HomeFragment;
import com.lorvivan.nursinghomeuser.fragment.inquiry.InquiryFragment;
import com.lorvivan.nursinghomeuser.fragment.mine.MineFragment;
import com.fenbetor.library.permission.PermissionsManager;
import com.fenbetor.library.permission.PermissionsResultAction;
import com.fenbetor.library.widget.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MainActivity extends BaseActivity {

    @BindView(R.id.vp)
    NoScrollViewPager mViewPager;

    @BindView(R.id.iv_home)
    ImageView mIvHome;
    @BindView(R.id.iv_find)
    ImageView mIvFind;
    @BindView(R.id.iv_inquiry)
    ImageView mIvInquiry;
    @BindView(R.id.iv_mine)
    ImageView mIvMine;
    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.tv_find)
    TextView mTvFind;
    @BindView(R.id.tv_inquiry)
    TextView mTvInquiry;
    @BindView(R.id.tv_mine)
    TextView mTvMine;

    private List<String> mTitles;
    private List<Fragment> mFragments;

    /**
     * -1 means no tab is selected yet. initView sets it to 0, and unSelect ignores -1 through its
     * default branch.
     */
    private int mCurrent = -1;

    private Handler mHandler = new Handler();
    /**
     * True during the two seconds after a first back press; only onKeyDown sets it, and only its
     * posted Runnable resets it.
     */
    private boolean isExit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both requests start right after super.onCreate, so they run every time the activity is
        // created.
        requestPermissions();
        checkUpdate();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        mTitles = new ArrayList<>();
        mTitles.add(getString(R.string.home));
        mTitles.add(getString(R.string.find));
        mTitles.add(getString(R.string.inquiry));
        mTitles.add(getString(R.string.mine));
        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        mFragments.add(new FindFragment());
        mFragments.add(new InquiryFragment());
        mFragments.add(new MineFragment());
    }

    @Override
    public void initView() {
        // The adapter reads mTitles and mFragments on demand and hands back the same fragment
        // instances each time.
        PagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        // With four pages, a limit of 3 keeps every other page alive, so fragments are not
        // destroyed when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mViewPager.clearAnimation();

        // select is called without unSelect because no tab was highlighted yet; this also moves
        // the pager to page 0.
        mCurrent = 0;
        select(mCurrent);
    }

    @OnClick({R.id.ll_home, R.id.ll_find, R.id.ll_inquiry, R.id.ll_mine})
    public void onClick(View view) {
        // Maps each bottom-bar container to its page index, matching the order the fragments were
        // added in initData.
        switch (view.getId()) {
            case R.id.ll_home:
                onClick(0);
                break;
            case R.id.ll_find:
                onClick(1);
                break;
            case R.id.ll_inquiry:
                onClick(2);
                break;
            case R.id.ll_mine:
                onClick(3);
                break;

            default:
                break;
        }
    }

    public void onClick(int position) {
        // Reselecting the current tab does nothing. Example: on tab 0, tapping the mine container
        // unselects 0, sets mCurrent to 3 and selects 3.
        if (mCurrent != position) {
            unSelect(mCurrent);
            mCurrent = position;
            select(mCurrent);
        }
    }

    private void select(int position) {
        switch (position) {
            case 0:
                mIvHome.setImageResource(R.mipmap.ic_home_home_select);
                mTvHome.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                mIvFind.setImageResource(R.mipmap.ic_home_find_select);
                mTvFind.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                mIvInquiry.setImageResource(R.mipmap.ic_home_inquiry_select);
                mTvInquiry.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                mIvMine.setImageResource(R.mipmap.ic_home_mine_select);
                mTvMine.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;

            default:
                break;
        }
        // Runs for every position and passes false, so the pager jumps to the page without a
        // scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    private void unSelect(int position) {
        switch (position) {
            case 0:
                mIvHome.setImageResource(R.mipmap.ic_home_home_normal);
                mTvHome.setTextColor(getResources().getColor(R.color.text_black));
                break;
            case 1:
                mIvFind.setImageResource(R.mipmap.ic_home_find_normal);
                mTvFind.setTextColor(getResources().getColor(R.color.text_black));
                break;
            case 2:
                mIvInquiry.setImageResource(R.mipmap.ic_home_inquiry_normal);
                mTvInquiry.setTextColor(getResources().getColor(R.color.text_black));
                break;
            case 3:
                mIvMine.setImageResource(R.mipmap.ic_home_mine_normal);
                mTvMine.setTextColor(getResources().getColor(R.color.text_black));
                break;

            default:
                break;
        }
    }

    /**
     * 进行动态权限申请
     */
    private void requestPermissions() {
        // Both callbacks are empty, so a denied permission is not acted on here.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this,
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(String permission) {
                    }
                });
    }

    /**
     * 进行版本更新检测
     */
    private void checkUpdate() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The update check runs only if this permission is granted; a denial skips it silently.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            updateApp();
                        }
                    }
                });
    }

    /**
     * 更新框架
     */
    public void updateApp() {
        int themeColor = 0xFF39C1E9;
        // The version file is looked up under Url.BASE_URL and fetched through the
        // UpdateAppHttpUtil passed to the builder.
        String updateUrl = Url.BASE_URL + "jhb/open/app/json/user/json.txt";

        UpdateAppManager.Builder builder = new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                //实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil())
                .setUpdateUrl(updateUrl)
                .setTopPic(R.mipmap.top_3)
                .setThemeColor(themeColor);

        builder.build().checkNewApp(new UpdateCallback() {
            @Override
            public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                // Only a newer version is acted on, by showing the library's update dialog; the
                // other callbacks are empty.
                updateAppManager.showDialog();
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void noNewApp() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first back press only sets isExit and toasts. A second press before the 2000 ms
        // reset finishes the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                //利用handler延迟发送更改状态信息
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
            } else {
                finish();
            }
        }
        // Returns false for every key, including back presses it has handled, and super.onKeyDown
        // is never called.
        return false;
    }
}
