/*
 * Shows a web page whose URL comes from the fragment argument intent_url_h5, with a progress bar
 * and a tap-to-reload error layer. Links stay inside the same WebView, and the host can call
 * canBack, goBack and refresh to move through its history. The fragment registers itself as a
 * JavaScript object named android. mIsError links the error and page-finished callbacks so that a
 * failed load leaves the error layer showing.
 */
package com.lorvivan.nursinghomeuser.fragment.base;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;

/**
 * 公共H5页面基类
 */
public class CommonH5Fragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.pb_load_progress)
    ProgressBar mPbLoadProgress;
    @BindView(R.id.ll_error_net)
    LinearLayout mLlErrorNet;

    private String mUrl;
    /**
     * Set by onReceivedError and read and cleared by onPageFinished, which tells a finished load
     * apart from a failed one.
     */
    private boolean mIsError;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_common_h5;
    }

    @Override
    public void initData() {
        // getArguments() must be non-null here; if the key is missing, mUrl is null.
        mUrl = getArguments().getString("intent_url_h5");
    }

    @Override
    public void initView() {
        initWebView();

    }


    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true); //需要js交互
        mWebView.loadUrl(this.mUrl);
        // Public @JavascriptInterface methods of this fragment become callable from page script
        // through the name android.
        mWebView.addJavascriptInterface(this,"android");
        setWebViewClient();
        setWebChromeClient();
    }

    @OnClick({R.id.ll_error_net})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_error_net:
                // Reloads the current page; if the load then succeeds, onPageFinished hides this
                // error layer.
                mWebView.reload();
                break;
            default:
                break;
        }
    }

    /**
     * 加载页面
     */
    private void setWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps link navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //如果不是错误的网络状态,则隐藏加载网络失败页面
                if (!mIsError) {
                    if (mLlErrorNet.getVisibility() == View.VISIBLE) {
                        mLlErrorNet.setVisibility(View.GONE);
                    }
                }
                mIsError = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                mIsError = true;
                mLlErrorNet.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 加载进度条
     */
    private void setWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Progress runs from 0 to 100; any value below 100 updates and shows the bar, and
                // 100 hides it.
                if (newProgress < 100) {
                    mPbLoadProgress.setProgress(newProgress);
                    mPbLoadProgress.setVisibility(View.VISIBLE);
                } else {
                    mPbLoadProgress.setVisibility(View.GONE);
                }
            }
        });
    }


    public void refresh() {
        // 刷新
        mWebView.reload();
    }

    public boolean canBack() {
        // The null check keeps this safe to call before the view is created. goBack has no such
        // guard, so callers should check this first.
        return mWebView != null && mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    /**
     * The WebView calls bridge methods on a thread other than the main thread, so any UI work must
     * go through runOnUiThread as below.
     */
    @JavascriptInterface
    //提供给h5调用的方法
    public void H5JumpToNative(String patientId) {
        getActivity().runOnUiThread(new Runnable() {//runOnUiThread保证以下代码执行在主线程
            @Override
            public void run() {
            }
        });

    }
}
