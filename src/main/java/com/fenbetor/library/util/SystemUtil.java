package com.fenbetor.library.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 系统工具类
 */
public class SystemUtil {

    /**
     * Reads the debuggable flag from the application info. A null context gives false.
     */
    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
