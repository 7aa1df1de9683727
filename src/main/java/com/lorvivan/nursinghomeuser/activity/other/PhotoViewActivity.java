/*
 * Shows a list of image URLs as swipeable pages and opens on a chosen page; tapping any image
 * closes the screen. initData reads the URL list and the starting index from the launching intent.
 * initView, which must run after initData, hands them to a PagerAdapter that builds one ImageView
 * per page on demand and removes it when the pager lets it go.
 */
package com.lorvivan.nursinghomeuser.activity.other;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.fenbetor.library.widget.viewpager.HackyViewPager;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.util.ImageUtil;

import java.util.ArrayList;

/**
 * 图片浏览：一页一张图片，打开时停在被点击的那一张
 */
public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.view_page)
    HackyViewPager mViewPager;

    private ArrayList<String> mPhotoUrls;
    private int mSelected;

    @Override
    public int getContentViewId() {
        return R.layout.activity_photo_view;
    }

    @Override
    public void initData() {
        // A missing extra becomes an empty list, so getCount never sees null and the pager simply
        // has no pages.
        mPhotoUrls = getIntent().getStringArrayListExtra("intent_photo_url");
        if (mPhotoUrls == null) {
            mPhotoUrls = new ArrayList<>();
        }
        // Defaults to 0, the first page, when the caller passes no index.
        mSelected = getIntent().getIntExtra("intent_photo_selected", 0);
    }

    @Override
    public void initView() {
        mViewPager.setAdapter(new PhotoPagerAdapter());
        // false jumps straight to the page with no scroll animation.
        mViewPager.setCurrentItem(mSelected, false);
    }

    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotoUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoViewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageUtil.loadImageByUrl(PhotoViewActivity.this, mPhotoUrls.get(position), imageView);
            // 点击图片关闭浏览
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view is both added to the container and returned as the page key. That is why
            // isViewFromObject can compare by identity and destroyItem can cast the key back to a
            // View.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
