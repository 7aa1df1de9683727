package com.lorvivan.nursinghomeuser.constant;

/**
 * 本地事件code
 */
public class EventCode {

    // 登录
    public static final String LOGIN = "login";
    // 注册
    public static final String REGISTER = "register";
    // 验证注册
    public static final String CHECK_EXIST = "check_exist";
    // 重置密码
    public static final String RESET_PWD = "reset_pwd";
    // 修改密码
    public static final String MODIFY_PWD = "modify_pwd";
    // 获取服务订单
    public static final String GET_SERVICE_BY_TYPE = "get_service_by_type";
    // 获取登记历史
    public static final String GET_APPOINT_RECORD = "get_appoint_record";
    // 获取服务套餐
    public static final String GET_NURSE_SERVICE = "get_nurse_service";
    // 获取地址列表
    public static final String GET_ADDRESS = "get_address";
    // 删除地址
    public static final String DELETE_ADDRESS = "delete_address";
    // 添加地址
    public static final String ADD_ADDRESS = "add_address";
    // 修改地址
    public static final String MODIFY_ADDRESS = "modify_address";
    // 设置默认地址
    public static final String SET_DEFAULT_ADDRESS = "set_default_address";
    // 服务介绍
    public static final String GET_SERVICE_DETAILS = "get_service_details";
    // 发起预约
    public static final String START_APPOINT = "start_appoint";
    // 获取常住人
    public static final String GET_PATIENT_LIST = "get_patient_list";
    // 添加常住人
    public static final String ADD_PATIENT = "add_patient";
    // 删除常住人
    public static final String DELETE_PATIENT = "delete_patient";
    // 修改常住人
    public static final String MODIFY_PATIENT = "modify_patient";
    // 获取病例资格证书
    public static final String GET_CERTIFICATE = "get_certificate";
    // 上传病例资格证书
    public static final String UPLOAD_CERTIFICATE = "upload_certificate";
    // 根据服务获取病症
    public static final String GET_SICK_BY_SERVICE = "get_sick_by_service";
    // 获取附近护士
    public static final String GET_NEARBY_NURSE = "get_nearby_nurse";
    // 获取护士信息
    public static final String NURSE_INFO = "nurse_info";
    // 确认服务完成
    public static final String CONFIRM_SERVICE = "confirm_service";
    // 发表评论
    public static final String ADD_EVALUATION = "add_evaluation";
    // 服务评论查询
    public static final String EVALUATION_QUERY = "evaluation_query";
    // 意见反馈
    public static final String FEEDBACK = "feedback";
    // 新消息
    public static final String NEW_MESSAGE = "NEW_MESSAGE";
    // 修改个人信息
    public static final String MODIFY_PERSONAL_INFO = "modify_personal_info";
    // 用户关注
    public static final String ATTENTION = "attention";
    // 用户关注列表
    public static final String ATTENTION_LIST = "attention_list";
    // 取消关注
    public static final String CANCEL_ATTENTION = "cancel_attention";
    // 关注状态
    public static final String ATTENTION_STATUS = "attention_status";
    // 商品列表
    public static final String GET_GOODS_LIST = "get_goods_list";

    // easemob
    // 获取用户环信信息
    public static final String GET_EASE_INFO = "get_ease_info";
    // 环信连接成功
    public static final String EASE_CONNECT_SUCCESS = "ease_connect_success";
    // 环信连接失败
    public static final String EASE_CONNECT_FAIL = "ease_connect_fail";
    // 环信重连成功
    public static final String EASE_RE_LOGIN_SUCCESS = "ease_re_login_success";
    // 环信重连失败
    public static final String EASE_RE_LOGIN_FAIL = "ease_re_login_fail";

    // 获取护士列表
    public static final String GET_NURSE = "get_nurse";
    // 获取推荐护士
    public static final String GET_NURSE_RECOMMEND = "get_nurse_recommend";

    // 预支付订单
    public static final String PRE_PAY = "pre_pay";
    // 商品订单提交
    public static final String SUBMIT_GOODS_ORDER = "submit_goods_order";
    // 商品订单列表
    public static final String GET_GOODS_ORDER_RECORD = "get_goods_order_record";
    // 微信查询订单
    public static final String QUERY_ORDER = "query_order";
}
