/*
 * Collects free-text feedback and sends it through MainController. A TextWatcher enables the
 * submit button only while the field holds at least one character. submitFeedback then trims the
 * text and rejects anything under five characters before it shows the loading indicator and starts
 * the request. The reply is handled in onEvent under the code feedback: success closes the screen,
 * failure shows the error message, and the indicator is hidden either way.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.widget.edittext.ClearEditText;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity
{

    @BindView(R.id.edt_feedback)
    ClearEditText mEdtFeedback;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;


    @Override
    public int getContentViewId()
    {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView()
    {
        mEdtFeedback.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The button check counts raw characters, spaces included, so three spaces enable
                // the button; the trimmed length check in submitFeedback is what rejects them.
                mBtnSubmit.setEnabled(s.length()>0);
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_submit:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback()
    {
        String feedback = mEdtFeedback.getText().toString().trim();
        // Example: "  abcd  " trims to four characters and is rejected with a toast, while "abcde"
        // passes and is sent.
        if (TextUtils.isEmpty(feedback) || feedback.length() < 5)
        {
            toast("长度不能少于5个字");
        } else
        {
            showLoading();
            MainController.getInstance().feedback(feedback);
        }
    }

    @Override
    public void onEvent(DataEvent event)
    {
        switch (event.getEventCode())
        {
            case "feedback":
                if (event.isSuccess()){
                    toast("感谢反馈，我们及时处理您的反馈");
                    finish();
                }else {
                    toast(event.getErrMessage());
                }
                hideLoading();
                break;
        }
    }
}
