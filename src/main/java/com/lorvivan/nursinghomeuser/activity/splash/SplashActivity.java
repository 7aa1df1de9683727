/*
 * Acts as the splash screen: initData restores the saved current user and hands it to
 * MainController. initView then schedules MainActivity to open after 2000 ms and finishes the
 * splash. Leaving early cancels that pending step in onDestroy.
 */
package com.lorvivan.nursinghomeuser.activity.splash;

import android.os.Handler;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.main.MainActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.CurrentUser;
import com.lorvivan.nursinghomeuser.util.JacksonUtil;
import com.lorvivan.nursinghomeuser.util.SharedPreferencesUtil;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Static, so the one handler is shared by all splash instances, and onDestroy clears every
     * callback posted to it.
     */
    private static Handler mHandler = new Handler();


    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // The current user is stored as JSON under "sp_current_user"; an empty default is passed
        // when nothing is saved.
        String json = SharedPreferencesUtil.getInstance().getString("sp_current_user", "");
        CurrentUser currentUser = JacksonUtil.fromJson(json, CurrentUser.class);
        // MainController receives whatever fromJson produced, so later screens read the user from
        // there.
        MainController.getInstance().setCurrentUser(currentUser);
    }

    @Override
    public void initView() {
        // After 2000 ms the main screen opens and the splash finishes, so back does not return to
        // it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(MainActivity.class);
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the delay opens no main screen.
        mHandler.removeCallbacksAndMessages(null);
    }
}
