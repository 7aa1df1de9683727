/*
 * An abstract fragment base that inflates the layout named by getContentViewId and binds
 * ButterKnife views. It then runs the initData, initView and getData hooks in that fixed order. It
 * also has helpers to color the status bar, clear a list of checked text views and toggle a view's
 * visibility. Subclasses must supply the layout id and may override any of the three hooks.
 */
package com.lorvivan.nursinghomeuser.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.lorvivan.nursinghomeuser.R;

import java.util.List;

public abstract class BaseFragment extends com.fenbetor.library.fragment.BaseFragment{

    protected View mRootView;
    protected boolean isLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        // Binding happens before the hooks run, so @BindView fields are already set inside
        // initData, initView and getData.
        ButterKnife.bind(this,  mRootView);
        // initData runs before initView so that arguments read there can be used when the views
        // are set up.
        initData();
        initView();
        getData();
        return mRootView;
    }

    public abstract int getContentViewId();



    public void initData() {
    }

    public void initView() {
    }

    public void getData() {
    }


    public void initStatusBar() {
        initStatusBar(R.color.colorPrimary);
    }

    public void initStatusBar(int colorRes) {
        // mActivity comes from the library base class; an alpha of 0 adds no translucent overlay,
        // so the bar shows the plain color.
        StatusBarUtil.setColor(mActivity, getResources().getColor(colorRes), 0);
    }


    protected void clearList(List<AppCompatCheckedTextView> list) {
        // A null or empty list is left alone, so callers may pass either.
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    /**
     * 切换控件visibility
     *
     * @param view 控件
     */
    protected void setViewVisibility(View view) {
        if (view != null) {
            // Only VISIBLE switches to GONE; any other state, INVISIBLE included, becomes VISIBLE.
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
