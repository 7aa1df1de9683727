/*
 * Base fragment that subscribes to the default EventBus between onCreate and onDestroy and keeps
 * its host activity for navigation. Registration spans the whole fragment life rather than the
 * life of its view, so events can arrive while the view does not exist.
 */
package com.fenbetor.library.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础Fragment，从onCreate到onDestroy接收EventBus事件
 */
public class BaseFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity or this cast throws. The field stays set after
        // detach, and startActivity needs the fragment to have been attached at least once.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 接收事件，子类重写；总在主线程回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataEvent event) {
    }

    public void toast(String msg) {
        ToastUtil.showShort(msg);
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(mActivity, clazz));
    }
}
