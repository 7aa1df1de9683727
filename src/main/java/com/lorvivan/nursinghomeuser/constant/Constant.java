/*
 * Holds shared keys and codes: SharedPreferences names, Intent extra keys, request and result
 * codes, and the string codes for order status, sex, service type, attention and flags. Every
 * value is a compile-time constant. Both the writer and the reader of an Intent extra or a
 * preference must use the same field, or the read finds nothing.
 */
package com.lorvivan.nursinghomeuser.constant;

public class Constant {

    // 微信channel
    public static final String WX_CHANNEL = "JHB";

    // 微信AppId
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    // SharedPreference 保存Cookie
    public static final String SP_COOKIE = "sp_cookie";

    // SharedPreference 保存Avatar Signature
    public static final String SP_AVATAR_SIGNATURE = "sp_avatar_signature";

    // SharedPreference 保存登录状态
    public static final String SP_LOGIN_STATE = "sp_login_state";

    // SharedPreference 保存当前用户id
    public static final String SP_CURRENT_USER = "sp_current_user";

    // SharedPreference 保存当前用户name
    public static final String SP_CURRENT_USER_NAME = "sp_current_user_name";

    // SharedPreference 保存支付成功标志
    public static final String SP_PAY_FLAG = "sp_pay_flag";

    // SharedPreference 保存outTradeId(微信订单编号)
    public static final String SP_OUT_TRADE_ID = "sp_out_trade_id";

    // Cookie 过期错误码
    public static final String ERROR_COOKIE_OUT_DATE = "4";

    /**
     * Intent Flag
     */
    public static final String INTENT_FLAG = "intent_flag";

    /**
     * Intent Id
     */
    public static final String INTENT_ID = "intent_id";

    /**
     * Intent String
     */
    public static final String INTENT_STRING = "intent_string";

    /**
     * Intent Boolean
     */
    public static final String INTENT_BOOLEAN = "intent_boolean";

    /**
     * Intent Int
     */
    public static final String INTENT_INT = "intent_int";

    /**
     * Intent Serializable Object
     */
    public static final String INTENT_OBJECT = "intent_object";

    /**
     * Intent Patient
     */
    public static final String INTENT_PATIENT = "intent_patient";

    /**
     * Intent Address
     */
    public static final String INTENT_ADDRESS = "intent_address";

    /**
     * Intent 选择地址
     */
    public static final String INTENT_SELECT_ADDRESS = "intent_select_address";

    /**
     * Intent Phone
     */
    public static final String INTENT_PHONE = "intent_phone";

    /**
     * Intent 完善信息
     */
    public static final String INTENT_DRUG_ALLERGY = "intent_drug_allergy";
    /**
     * These keys, together with INTENT_DRUG_ALLERGY above, carry the health-history fields. Each
     * must stay unique, or two extras in one Intent would overwrite each other.
     */
    public static final String INTENT_FOOD_ALLERGY = "intent_food_allergy";
    public static final String INTENT_SURGERY = "intent_surgery";
    public static final String INTENT_INJURY = "intent_injury";
    public static final String INTENT_BLOOD = "intent_blood";
    public static final String INTENT_HEREDITY = "intent_heredity";
    public static final String INTENT_OTHER_SICK = "intent_other_sick";

    /**
     * Intent URL
     */
    public static final String INTENT_URL_H5 = "intent_url_h5";

    /**
     * Intent Title
     */
    public static final String INTENT_TITLE_H5 = "intent_title_h5";

    /**
     * Intent Service Object
     */
    public static final String INTENT_SERVICE = "intent_service";

    /**
     * Intent Photo URL
     */
    public static final String INTENT_PHOTO_URL = "intent_photo_url";

    /**
     * Intent Photo Selected
     */
    public static final String INTENT_PHOTO_SELECTED = "intent_photo_selected";

    /**
     * Intent 页面标题
     */
    public static final String INTENT_TITLE = "intent_title";

    /**
     * Intent 服务类型
     */
    public static final String INTENT_TYPE = "intent_type";
    /**
     * These type codes are Strings, so match them with equals. == can fail for equal text built at
     * run time, such as a parsed response.
     */
    public static final String TYPE_MOTHER_BABY_CARE = "1";
    public static final String TYPE_REHABILITATION = "5";

    /**
     * REQUEST / RESULT CODE
     */
    public static final int REQUEST_CODE_SELECT_ADDRESS = 0x0100;
    /**
     * Request codes use 0x01xx for address and patient and 0x02xx for the health-history screens.
     * Each result code is its request code plus 0x10; for example, 0x0101 pairs with 0x0111. All
     * stay within the lower 16 bits that FragmentActivity accepts for startActivityForResult.
     */
    public static final int REQUEST_CODE_PATIENT = 0x0101;
    public static final int REQUEST_CODE_ALLERGY = 0x0200;
    public static final int REQUEST_CODE_HEREDITY = 0x0201;
    public static final int REQUEST_CODE_SICK = 0x0202;
    public static final int RESULT_CODE_SELECT_ADDRESS = 0x0110;
    public static final int RESULT_CODE_PATIENT = 0x0111;
    public static final int RESULT_CODE_ALLERGY = 0x0210;
    public static final int RESULT_CODE_HEREDITY = 0x0211;
    public static final int RESULT_CODE_SICK = 0x0212;

    /**
     * 订单状态
     */
    public static final String ORDER_OUT_DATE = "0";  // 过期
    public static final String ORDER_UNPAY = "1";   // 待支付
    public static final String ORDER_PAY = "2";   // 已支付
    public static final String ORDER_SERVICEING = "3";   // 服务中
    public static final String ORDER_COMMENTING = "4";   // 待评价
    public static final String ORDER_FINISH = "5";   // 订单结束
    /**
     * Shares the value "3" with ORDER_SERVICEING, so an equals check on a status of "3" is true
     * for both constants.
     */
    public static final String ORDER_SAND = "3";   // 待配送

    /**
     * 性别
     */
    public static final String MAN = "1";
    /**
     * WOMEN is the same "2" that PatientAdapter tests before showing 女, and WOMEN_TEXT is that
     * same text.
     */
    public static final String WOMEN = "2";
    public static final String MAN_TEXT = "男";
    public static final String WOMEN_TEXT = "女";

    /**
     * FLAG
     */
    public static final String FLAG_GOODS = "flag_goods";
    public static final String FLAG_SERVICE = "flag_service";
    public static final String FLAG_SETTINGS = "flag_settings";

    /**
     * 关注状态
     */
    public static final String ATTENTIONED = "1";  // 已关注
    /**
     * Shares "1" with ATTENTIONED. The two are separate flags, so compare an address's value only
     * against DEFAULT_ADDRESS.
     */
    public static final String DEFAULT_ADDRESS = "1";  // 默认地址

}
