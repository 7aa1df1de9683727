/*
 * Holds shared constants: page size, adapter mode and change-type ids, error codes, intent extra
 * keys, login messages, an event name, verification-code types, login-type labels and city data.
 * The city groups line up by suffix: each of nine abbreviations has an English key, a Chinese name
 * and a code.
 */
package com.fenbetor.library.constant;

/**
 * 这里只存放常量数据
 */
public class CommonConstant {

    /**
     * 页面的加载数据
     */
    public static final int PAGE_SIZE = 30;

    /**
     * 适配器的模型
     */
    public static final int MODE_DRAGGABLE = 1;

    /**
     * Mode values 1 to 3 are distinct only within their group; TYPE_ADD and TYPE_REMOVE reuse 1
     * and 2, so values from the two groups must not be compared.
     */
    public static final int MODE_FUNCTION = 2;

    public static final int MODE_REMOVE = 3;

    public static final int TYPE_ADD = 1;

    public static final int TYPE_REMOVE = 2;

    /**
     * 日志信息的错误码和错误信息
     */

    public static final String ERROR_CODE_SERVER = "1";
    /**
     * Error codes are strings and must be compared with equals, not as numbers.
     */
    public static final String ERROR_CODE_TIMEOUT = "0";

    public static final String INTENT_DATA = "intent_data";
    /**
     * Used as Intent extra names; sender and receiver must use the same constant for the value to
     * be found.
     */
    public static final String INTENT_COL_NUM = "intent_col_num";

    /**
     * 登录过期的提示
     */
    public static final String TIP_ERROR_LOGIN_NONE = "用户未登录!";
    /**
     * User-facing text, shown as is.
     */
    public static final String TIP_ERROR_LOGIN_OVERTIME = "请重新登入系统!";


    public static final String KEY_AES = "AES_KEY_PLACEHOLDER";

    /**
     * 登录过期广播
     */
    public static final String EVENT_LOGIN_OVERTIME = "event_login_overtime";


    /**
     * 手机验证码的验证类型
     */
    public static final String TYPE_GETCODE_REGISTER = "1";
    /**
     * Verification-code types are the strings "1" to "4", one per purpose.
     */
    public static final String TYPE_GETCODE_FORGET_PWD = "2";
    public static final String TYPE_GETCODE_CHANGE_PHONE = "3";
    public static final String TYPE_GETCODE_INVITE = "4";

    /**
     * 登录接口的类型
     */

    public static final String OP_LOGIN_TYPE_JW = "基卫账号登录";
    /**
     * Login types are Chinese display labels, so equality checks compare these exact strings.
     */
    public static final String OP_LOGIN_TYPE_PHONE = "手机号码登录";

    public static final int TIME_TIMEOUT = 60;

    public static final String CITY_NAME_EN_FZ = "FZ";
    public static final String CITY_NAME_EN_XM = "XM";
    public static final String CITY_NAME_EN_ZZ = "ZZ";
    public static final String CITY_NAME_EN_PT = "PT";
    public static final String CITY_NAME_EN_NP = "NP";
    /**
     * NONE has no matching Chinese name or code, so suffix-based lookups must treat it separately.
     */
    public static final String CITY_NAME_EN_NONE = "NONE";
    public static final String CITY_NAME_EN_LY = "LY";
    public static final String CITY_NAME_EN_ND = "ND";
    public static final String CITY_NAME_EN_QZ = "QZ";
    public static final String CITY_NAME_EN_SM = "SM";

    public static final String CITY_NAME_CN_FZ = "福州";
    public static final String CITY_NAME_CN_XM = "厦门";
    public static final String CITY_NAME_CN_ZZ = "漳州";
    public static final String CITY_NAME_CN_PT = "莆田";
    public static final String CITY_NAME_CN_NP = "南平";
    public static final String CITY_NAME_CN_LY = "龙岩";
    public static final String CITY_NAME_CN_ND = "宁德";
    public static final String CITY_NAME_CN_QZ = "泉州";
    public static final String CITY_NAME_CN_SM = "三明";

    public static final String CITY_CODE_FZ = "0591";
    public static final String CITY_CODE_XM = "0592";
    public static final String CITY_CODE_ZZ = "0596";
    public static final String CITY_CODE_PT = "0594";
    public static final String CITY_CODE_NP = "0599";
    public static final String CITY_CODE_LY = "0597";
    public static final String CITY_CODE_ND = "0593";
    public static final String CITY_CODE_QZ = "0595";
    public static final String CITY_CODE_SM = "0598";
}
