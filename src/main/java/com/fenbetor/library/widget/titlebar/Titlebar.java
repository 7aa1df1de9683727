/*
 * Compound title bar. The constructor inflates a fixed layout into this RelativeLayout and reads
 * the title, left-button visibility and the two button texts from XML attributes. Last, it gives
 * the left button a listener that finishes the nearest enclosing Activity. Any listener set on the
 * left button after construction, such as a view binding's, replaces that default close.
 */
package com.fenbetor.library.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetor.library.R;

/**
 * 标题栏：左按钮（默认关闭所在页面）、左二按钮、标题、右按钮。
 * XML 属性见 R.styleable.Titlebar。左二按钮只在给了文字时显示，右按钮只在给了文字时显示。
 * 页面用 @OnClick 绑定 ctv_titlebar_left 时，页面的监听替换默认的关闭。
 */
public class Titlebar extends RelativeLayout {

    private TextView mTvTitle;
    private AppCompatCheckedTextView mCtvLeft;
    private AppCompatCheckedTextView mCtvLeftSecond;
    private AppCompatCheckedTextView mCtvRight;

    public Titlebar(Context context) {
        this(context, null);
    }

    public Titlebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Titlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true puts the layout's children directly under this view, which is why the
        // findViewById calls below resolve here.
        LayoutInflater.from(context).inflate(R.layout.layout_titlebar, this, true);
        mTvTitle = findViewById(R.id.tv_titlebar_title);
        mCtvLeft = findViewById(R.id.ctv_titlebar_left);
        mCtvLeftSecond = findViewById(R.id.ctv_titlebar_left_second);
        mCtvRight = findViewById(R.id.ctv_titlebar_right);
        // The super constructor has already applied any XML background, so the primary colour is
        // only a fallback.
        if (getBackground() == null) {
            setBackgroundResource(R.color.colorPrimary);
        }

        // attrs is null from the one-argument constructor; every read below then gets its default,
        // which leaves an empty title, a visible left button and both text buttons gone.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Titlebar);
        setTitle(ta.getString(R.styleable.Titlebar_title_text));
        mCtvLeft.setVisibility(ta.getBoolean(R.styleable.Titlebar_left_visible, true) ? VISIBLE : GONE);

        String leftSecondText = ta.getString(R.styleable.Titlebar_left_second_text);
        mCtvLeftSecond.setText(leftSecondText);
        mCtvLeftSecond.setVisibility(TextUtils.isEmpty(leftSecondText) ? GONE : VISIBLE);

        String rightText = ta.getString(R.styleable.Titlebar_right_text);
        mCtvRight.setText(rightText);
        mCtvRight.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        // Must follow the last read from ta; a recycled TypedArray may not be used again.
        ta.recycle();

        // 默认：左按钮关闭所在的 Activity
        mCtvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                // The view's context can be a wrapper, such as a themed context around the
                // Activity, so the chain is walked until an Activity appears; if there is none,
                // the loop ends and the click does nothing.
                while (c instanceof ContextWrapper) {
                    if (c instanceof Activity) {
                        ((Activity) c).finish();
                        return;
                    }
                    c = ((ContextWrapper) c).getBaseContext();
                }
            }
        });
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public AppCompatCheckedTextView getRightCtv() {
        return mCtvRight;
    }
}
