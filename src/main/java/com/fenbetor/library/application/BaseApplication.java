/*
 * Keeps process-wide state: a static pointer to the single instance set in onCreate, a list of
 * activities that callers add and remove, a weak pointer to the current activity, and an apk path.
 * getInstance returns null and the list is null until onCreate has run, so addActivity called
 * before then throws.
 */
package com.fenbetor.library.application;

import android.app.Activity;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import com.fenbetor.library.util.LogUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 基础全局父应用
 * 主要配置日志
 */
public class BaseApplication extends MultiDexApplication {

    private static BaseApplication instance; // 静态实例
    private List<Activity> mActivities; // 活动栈
    private Reference<Activity> currentActivity;
    private String apkPath;// apk 路径

    // 获取实例
    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * 添加Activity
     */
    public void addActivity(Activity activity) {
        // Duplicates are allowed; remove drops only the first match.
        mActivities.add(activity);
    }

    /**
     * 删除销毁的Activity
     */
    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 获取Activity数组
     */
    public List<Activity> getActivitys() {
        // Returns the live list, so a caller's edits change the stored stack.
        return mActivities;
    }

    public void setCurrentActivity(Activity activity) {
        if (this.currentActivity != null) {
            // The old reference is cleared first, so passing null leaves getCurrentActivity
            // returning null.
            this.currentActivity.clear();
        }

        if (activity != null) {
            // Held weakly so the activity can still be garbage collected after it goes away.
            this.currentActivity = new WeakReference<>(activity);
        }

    }

    public Activity getCurrentActivity() {
        Activity activity = null;
        if (this.currentActivity != null) {
            activity = this.currentActivity.get();
            // From API 18 only isDestroyed is checked, so a finishing but not yet destroyed
            // activity is still returned; older versions fall through to the isFinishing check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (activity != null && !activity.isDestroyed()) {
                    return activity;
                } else {
                    return null;
                }
            }

            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }

        return null;

    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this; // 初始化实例

        mActivities = new ArrayList<Activity>(); // 初始化activity混存

        // Runs after the list and instance are set, so an overriding initConfig can use both.
        initConfig(); // 初始化配置
    }

    // 初始化配置
    public void initConfig() {
        //初始化Log信息
        LogUtil.init();
    }
}
