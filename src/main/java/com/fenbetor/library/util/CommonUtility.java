/*
 * Static shortcuts: the app-wide Context taken from the BaseApplication singleton, and a null
 * check.
 */
package com.fenbetor.library.util;

import android.content.Context;

import com.fenbetor.library.application.BaseApplication;

/**
 * 通用工具类
 */
public class CommonUtility {

    public static Context getApplicationContext() {
        return BaseApplication.getInstance();
    }

    public static boolean isNull(Object object) {
        return object == null;
    }
}
