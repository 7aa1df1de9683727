/*
 * Shows the inquiry layout and handles its one bound button, iv_ask. That button opens
 * InquiryOnlineActivity only when AppUtil.isLogin returns true for the host activity; otherwise
 * nothing is started here.
 */
package com.lorvivan.nursinghomeuser.fragment.inquiry;

import android.view.View;

import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.inquiry.InquiryOnlineActivity;
import com.lorvivan.nursinghomeuser.fragment.base.BaseFragment;
import com.lorvivan.nursinghomeuser.util.AppUtil;

public class InquiryFragment extends BaseFragment {

    @Override
    public int getContentViewId() {
        return R.layout.fragment_inquiry;
    }

    @OnClick({R.id.iv_ask})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ask:
                if (AppUtil.isLogin(mActivity)) {
                    startActivity(InquiryOnlineActivity.class);
                }
                break;
        }
    }
}
