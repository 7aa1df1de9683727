/*
 * Shows a web page in CommonH5Fragment under a titlebar. initData reads the title and URL from the
 * intent extras, then initView puts the title on the bar and adds the fragment with the URL in its
 * arguments. The titlebar's first left button and the system back key both step back through the
 * fragment's history while it can. They leave the screen only when there is nothing to go back to.
 */
package com.lorvivan.nursinghomeuser.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.fragment.base.CommonH5Fragment;
import com.fenbetor.library.widget.titlebar.Titlebar;

public class CommonH5Activity extends BaseActivity{

    @BindView(R.id.title_bar)
    Titlebar mTitleBar;

    private String mTitle;
    private String mUrl;
    private CommonH5Fragment mCommonH5Fragment;

    @Override
    public int getContentViewId() {
        return R.layout.activity_common_h5;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("intent_title_h5");
        mUrl = intent.getStringExtra("intent_url_h5");
    }

    @Override
    public void initView() {
        initTitle();
        initContent();
    }

    private void initContent() {
        // This runs from initView inside onCreate, so mCommonH5Fragment is set before any click or
        // back press can reach it.
        mCommonH5Fragment = new CommonH5Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_url_h5", mUrl);
        mCommonH5Fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, mCommonH5Fragment)
                .commit();
    }

    private void initTitle() {
        mTitleBar.setTitle(mTitle);
    }

    @OnClick({R.id.ctv_titlebar_left, R.id.ctv_titlebar_left_second, R.id.ctv_titlebar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ctv_titlebar_left:
                if (mCommonH5Fragment.canBack())
                    mCommonH5Fragment.goBack();
                else
                    finish();
                break;
            // The second left button closes the screen at once and skips the web history.
            case R.id.ctv_titlebar_left_second:
                finish();
                break;
            case R.id.ctv_titlebar_right:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (mCommonH5Fragment.canBack()) {
            mCommonH5Fragment.goBack();
        }
        else
            super.onBackPressed();
    }
}
