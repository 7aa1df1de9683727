/*
 * Wraps one private preferences file behind a lazily created singleton and reaches the file
 * through the application context on every call. Writes use apply, which updates the in-memory
 * values at once and saves to disk in the background.
 */
package com.lorvivan.nursinghomeuser.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbetor.library.application.BaseApplication;

/**
 * 全局 SharedPreferences 工具，使用应用的 Context
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "nursing_home_user";

    private SharedPreferencesUtil() {
    }

    public static SharedPreferencesUtil getInstance() {
        // The holder class is initialised on first access, and JVM class initialisation ensures
        // the instance is created only once, even across threads.
        return SharedPreferencesInstance.INSTANCE;
    }

    /**
     * 静态内部类单例模式
     */
    private static class SharedPreferencesInstance {
        private static final SharedPreferencesUtil INSTANCE = new SharedPreferencesUtil();
    }

    /**
     * 每次都从当前应用取，应用重建后也读写同一份配置
     */
    private SharedPreferences getPreferences() {
        return BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * value 为 null 时等同于删除
     */
    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        // Removes the key, so a later get returns the caller's default.
        getPreferences().edit().remove(key).apply();
    }
}
