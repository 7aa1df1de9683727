/*
 * Shows a service detail layout and sets the title bar text from the intent_title extra passed in
 * by the caller.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import butterknife.BindView;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.fenbetor.library.widget.titlebar.Titlebar;

/**
 * 服务详情
 */
public class ServiceDetailsActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    Titlebar mTitlebar;

    @Override
    public int getContentViewId() {
        return R.layout.activity_hot_service_details;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("intent_title");
        mTitlebar.setTitle(title);

    }
}
