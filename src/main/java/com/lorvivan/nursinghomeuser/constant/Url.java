/*
 * Lists the backend endpoints as paths relative to BASE_URL, one per request the app makes, each
 * under the jhb/ prefix. BASE_URL comes from the nursing.base_url system property and falls back
 * to a fixed host when that property is unset. The fallback ends in a slash and no path starts
 * with one, so BASE_URL + LOGIN gives exactly one separator. A value set through the property
 * needs the trailing slash too.
 */
package com.lorvivan.nursinghomeuser.constant;

/**
 * BASE_URL is read once, when Url is first initialised, so setting the property later changes
 * nothing. Most names match EventCode, but GET_SERVICE_BY_TYE, EVALUATE_PUBLISH and EVALUATE_QUERY
 * differ from their EventCode names, and MODIFY_AVATAR has no EventCode entry.
 */
public class Url {

    // base url
    public static final String BASE_URL = System.getProperty("nursing.base_url", "http://203.0.113.1:18079/");

    // 登录
    public static final String LOGIN = "jhb/user/login";
    // 注册
    public static final String REGISTER = "jhb/user/reg";
    // 验证注册
    public static final String CHECK_EXIST = "jhb/user/ifExist";
    // 重置密码
    public static final String RESET_PWD = "jhb/user/reset";
    // 修改密码
    public static final String MODIFY_PWD = "jhb/user/edit";
    // 根据类型获取服务订单
    public static final String GET_SERVICE_BY_TYE = "jhb/service/by-type";
    // 获取登记历史
    public static final String GET_APPOINT_RECORD = "jhb/task/by-user";
    // 获取服务套餐
    public static final String GET_NURSE_SERVICE = "jhb/service/all";
    // 获取地址列表
    public static final String GET_ADDRESS = "jhb/address/by-user";
    // 删除地址
    public static final String DELETE_ADDRESS = "jhb/address/del";
    // 添加地址
    public static final String ADD_ADDRESS = "jhb/address/add";
    // 修改地址
    public static final String MODIFY_ADDRESS = "jhb/address/edit";
    // 设置默认地址
    public static final String SET_DEFAULT_ADDRESS = "jhb/address/default";
    // 服务介绍
    public static final String GET_SERVICE_DETAILS = "jhb/service/query";
    // 发起预约
    public static final String START_APPOINT = "jhb/task/add";
    // 获取常住人
    public static final String GET_PATIENT_LIST = "jhb/patient/by-user";
    // 添加常住人
    public static final String ADD_PATIENT = "jhb/patient/add";
    // 删除常住人
    public static final String DELETE_PATIENT = "jhb/patient/del";
    // 修改常住人
    public static final String MODIFY_PATIENT = "jhb/patient/edit";
    // 获取病例资格证书
    public static final String GET_CERTIFICATE = "jhb/certificate/by-task";
    // 上传病例资格证书
    public static final String UPLOAD_CERTIFICATE = "jhb/certificate/add-list";
    // 根据服务项目获取病症
    public static final String GET_SICK_BY_SERVICE = "jhb/disease/by-service";
    // 获取附近护士
    public static final String GET_NEARBY_NURSE = "jhb/position/nearby";
    // 获取护士信息
    public static final String NURSE_INFO = "jhb/medics/selMed";
    // 确认服务完成
    public static final String CONFIRM_SERVICE = "jhb/task/complete";
    // 发表评论
    public static final String EVALUATE_PUBLISH = "jhb/eval/add";
    // 服务评论查询
    public static final String EVALUATE_QUERY = "jhb/eval/all";
    // 意见反馈
    public static final String FEEDBACK = "jhb/feedback/add";
    // 修改个人信息
    public static final String MODIFY_PERSONAL_INFO = "jhb/user/person";
    // 用户关注
    public static final String ATTENTION = "jhb/concern/add";
    // 用户关注列表
    public static final String ATTENTION_LIST = "jhb/concern/all";
    // 取消关注
    public static final String CANCEL_ATTENTION = "jhb/concern/del";
    // 关注状态
    public static final String ATTENTION_STATUS = "jhb/concern/query";
    // 修改头像
    public static final String MODIFY_AVATAR = "jhb/user/avatar";
    // 商品列表
    public static final String GET_GOODS_LIST = "jhb/shop/goods/by-type";
    // 获取护士列表
    public static final String GET_NURSE = "jhb/medics/medAll";
    // 商品订单提交
    public static final String SUBMIT_GOODS_ORDER = "jhb/shop/order/add";
    // 商品订单列表
    public static final String GET_GOODS_ORDER_RECORD = "jhb/shop/order/by-user";
    // 微信统一下单
    public static final String PRE_PAY = "jhb/pay/unifiedOrder";
    // 微信查询订单
    public static final String QUERY_ORDER = "jhb/pay/orderOut";

}
