/*
 * Builds DataEvent objects and posts them on the default EventBus. Every registered BaseActivity
 * and BaseFragment receives them on the main thread.
 */
package com.fenbetor.library.util;

import com.fenbetor.library.constant.CommonConstant;
import com.fenbetor.library.entity.DataEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送DataEvent的工具类
 */
public class EventBusUtil {

    public static void sendEvent(String eventCode) {
        sendEvent(eventCode, null);
    }

    public static void sendEvent(String eventCode, Object result) {
        EventBus.getDefault().post(new DataEvent(eventCode, true, result, null, null));
    }

    public static void sendErrEvent(String eventCode, String errMessage) {
        // The error code comes from CommonConstant, so receivers can tell server errors from
        // timeouts by comparing against those constants.
        EventBus.getDefault().post(new DataEvent(eventCode, false, null, CommonConstant.ERROR_CODE_SERVER, errMessage));
    }

    public static void sendTimeOutEvent(String eventCode) {
        EventBus.getDefault().post(new DataEvent(eventCode, false, null, CommonConstant.ERROR_CODE_TIMEOUT, "网络连接超时，请稍后再试"));
    }

    public static void sendSystemErrEvent(String eventCode) {
        // The error code is null here, which is how receivers can tell this case apart from server
        // and timeout errors.
        EventBus.getDefault().post(new DataEvent(eventCode, false, null, null, "系统繁忙，请稍后再试"));
    }
}
