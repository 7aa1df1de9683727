/*
 * Base activity that keeps each screen in the app-wide activity list and on the default EventBus
 * for its whole life. It forwards runtime-permission results to PermissionsManager and offers a
 * loading dialog that is built once and reused, plus shortcuts for toasts and starting activities.
 * Registration in onCreate and removal in onDestroy must stay paired, so subclasses that override
 * either must call super.
 */
package com.fenbetor.library.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.fenbetor.library.application.BaseApplication;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.permission.PermissionsManager;
import com.fenbetor.library.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础Activity
 * 从onCreate到onDestroy都在活动栈和EventBus中，所以返回栈下层的页面也能收到上层页面发出的事件
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is added to the BaseApplication list before EventBus registration, and
        // onDestroy undoes both in reverse order.
        BaseApplication.getInstance().addActivity(this);
        // Registration succeeds because this class declares a public @Subscribe method; EventBus
        // rejects a subscriber class that has none.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away so it is not left attached to a
        // destroyed activity.
        hideLoading();
        EventBus.getDefault().unregister(this);
        BaseApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 接收事件，子类重写；事件可能从后台线程发出，这里总在主线程回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataEvent event) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result reaches the manager whatever its requestCode; the manager matches waiting
        // callbacks by permission name only.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    public void toast(String msg) {
        ToastUtil.showShort(msg);
    }

    public void showLoading() {
        // The dialog is created on the first call and reused afterwards. Touches outside it do not
        // dismiss it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // The dialog is not shown while the activity is finishing, so it is never attached to a
        // window being torn down. The isShowing check stops repeated calls from stacking dialogs.
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }
}
