/*
 * Shows short, long or custom-duration toasts from any thread by posting each request to a handler
 * on the main looper. Every call reuses one static toast, creating it from the application context
 * on first use and afterwards only updating its text and duration, so later calls overwrite the
 * same object rather than making new ones. Because every request is posted, requests from one
 * thread run in the order they were made, and hideToast cancels whatever the shared toast last
 * showed.
 */
package com.fenbetor.library.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐司工具类
 * 
 */
public class ToastUtil {

	/**
	 * One toast is shared by all calls. Later calls change its text and set their own duration.
	 */
	private static Toast toast;

	/**
	 * Bound to the main looper, so the toast is created and changed on the UI thread whichever
	 * thread calls the static methods.
	 */
	private final static Handler handler = new Handler(Looper.getMainLooper());


    public static void showShort(final CharSequence message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An empty message is replaced with the fallback text, on the first call too.
                if (toast == null) {
                    // Example: showShort("") shows the fallback text. showLong and both show
                    // methods pass the message through without this check.
                    toast = Toast.makeText(CommonUtility.getApplicationContext(), StringUtil.isEmpty(message)?"网络繁忙请稍后再试":message, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(StringUtil.isEmpty(message)?"网络繁忙请稍后再试":message);
                    // The duration is reset on every call because an earlier showLong or show call
                    // may have left a different one on the shared toast.
                    toast.setDuration(Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        });
    }

    /**
     * Takes a string resource id, which makeText and setText resolve through the context; no
     * empty-text fallback applies here.
     */
    public static void showShort(final int message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(CommonUtility.getApplicationContext(), message, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(message);
                    toast.setDuration(Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        });
    }

    public static void showLong(final CharSequence message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(CommonUtility.getApplicationContext(), message, Toast.LENGTH_LONG);
                } else {
                    toast.setText(message);
                    toast.setDuration(Toast.LENGTH_LONG);
                }
                toast.show();
            }
        });
    }

    public static void showLong(final int message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(CommonUtility.getApplicationContext(), message, Toast.LENGTH_LONG);
                } else {
                    toast.setText(message);
                    toast.setDuration(Toast.LENGTH_LONG);
                }
                toast.show();
            }
        });
    }

    /**
     * custom duration
     *
     * @param message
     */
    public static void show(final CharSequence message,final int duration) {
        // duration goes straight to Toast, which expects LENGTH_SHORT or LENGTH_LONG.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(CommonUtility.getApplicationContext(), message, duration);
                } else {
                    toast.setText(message);
                    toast.setDuration(duration);
                }
                toast.show();
            }
        });
    }

    /**
     * custom duration
     *
     * @param message
     */
    public static void show(final int message, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = Toast.makeText(CommonUtility.getApplicationContext(), message, duration);
                } else {
                    toast.setText(message);
                    toast.setDuration(duration);
                }
                toast.show();
            }
        });
    }

    public static void hideToast() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Does nothing if no toast exists yet; after a cancel, the next show call reuses
                // the same toast object.
                if (toast != null)
                    toast.cancel();
            }
        });
    }

}
