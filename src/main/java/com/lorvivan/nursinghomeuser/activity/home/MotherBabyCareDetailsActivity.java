/*
 * Detail screen that only sets its title from the "intent_title" extra in initView. A missing
 * extra passes null to setTitle.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import butterknife.BindView;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.fenbetor.library.widget.titlebar.Titlebar;

public class MotherBabyCareDetailsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    Titlebar mTitlebar;

    @Override
    public int getContentViewId() {
        return R.layout.activity_mother_baby_care_details;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("intent_title");
        mTitlebar.setTitle(title);
    }
}
