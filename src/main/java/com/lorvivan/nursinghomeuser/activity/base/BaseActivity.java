/*
 * Fixes the startup order for every screen. It inflates the layout given by getContentViewId,
 * binds views and optionally tints the status bar, then calls initData, initView and getData in
 * turn. Subclasses override those three hooks.
 */
package com.lorvivan.nursinghomeuser.activity.base;

import android.os.Bundle;
import android.support.annotation.ColorRes;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.lorvivan.nursinghomeuser.R;

public abstract class BaseActivity extends com.fenbetor.library.activity.BaseActivity {

    protected boolean renderStatusBar = true;

    public abstract int getContentViewId();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Binding must follow setContentView, or the annotated views are not yet in the hierarchy.
        ButterKnife.bind(this);

        // renderStatusBar is read only here, so a subclass must change it before onCreate reaches
        // this line.
        if (renderStatusBar){
            initStatusBar();
        }

        initData();
        initView();
        getData();
    }

    /**
     * 初始化数据，为initView作准备
     */
    public void initData(){}

    /**
     * 初始化视图以及相关控件相应事件
     */
    public void initView(){}

    /**
     * 向服务器请求数据
     */
    public void getData(){}

    public void initStatusBar(){
        initStatusBar(R.color.colorPrimary);
    }

    public void initStatusBar(@ColorRes int color){
        StatusBarUtil.setColor(this,getResources().getColor(color),0);
    }
}
