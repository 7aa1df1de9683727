/*
 * Routes debug, warning and error logging through the Logger library, but only when the app is
 * debuggable. init must run first: it sets the tag and log level and the shared debug flag, which
 * stays false until then, so earlier calls print nothing.
 */
package com.fenbetor.library.util;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.fenbetor.library.application.BaseApplication;

/**
 * Log工具类
 * 
 */
public class LogUtil {
	

    public static boolean debug;

    public static void init() {
        Logger.init("HomeDoctor")
                .hideThreadInfo()
                .logLevel(LogLevel.FULL);
        debug = SystemUtil.isDebuggable(BaseApplication.getInstance());
    }


    public static void d(Object object) {
        if (debug)
            Logger.d(object);
    }

    public static void e(Throwable throwable) {
        if (debug)
            Logger.e(throwable,"");
    }

    public static void w(String message) {
        if (debug)
            Logger.w(message,"");
    }

    public static void e(String message) {
        if (debug)
            Logger.e(message,"");
    }
}
