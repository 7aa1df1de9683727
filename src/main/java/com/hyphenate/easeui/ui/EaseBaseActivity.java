/*
 * AppCompat base for the easeui screens whose public back(View) ends the current activity through
 * finish().
 */
package com.hyphenate.easeui.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the easeui screens.
 */
public class EaseBaseActivity extends AppCompatActivity {

    /**
     * 返回，供布局中返回按钮的onClick使用
     *
     * @param view
     */
    public void back(View view) {
        finish();
    }
}
