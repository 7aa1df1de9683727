package com.lorvivan.nursinghomeuser.retrofit;

import com.lorvivan.nursinghomeuser.entity.Certificate;
import com.fenbetor.library.entity.ResponseData;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 接口数据
 */
public interface ApiService {


    //登录
    @POST("jhb/user/login")
    Observable<ResponseData> login(@Body Map map);

    //注册
    @POST("jhb/user/reg")
    Observable<ResponseData> register(@Body Map map);

    //重置密码
    @POST("jhb/user/reset")
    Observable<ResponseData> resetPwd(@Body Map map);

    //设置个人信息
    @POST("jhb/user/person")
    Observable<ResponseData> modifyPersonalInfo(@Body Map map);

    //修改密码
    @POST("jhb/user/edit")
    Observable<ResponseData> modifyPwd(@Body Map map);

    //修改头像
    @POST("jhb/user/avatar")
    Observable<ResponseData> modifyAvatar(@Body Map map);

    //获取护士
    @POST("jhb/medics/medAll")
    Observable<ResponseData> getNurse(@Body Map map);

    //查询护士详情
    @POST("jhb/medics/selMed")
    Observable<ResponseData> nurseInfo(@Body Map map);

    //发布护理评价
    @POST("jhb/eval/add")
    Observable<ResponseData> evaluatePublish(@Body Map map);

    //查询护理评价
    @POST("jhb/eval/all")
    Observable<ResponseData> evaluateQuery(@Body Map map);

    //获取护士专业项目
    @GET("jhb/service/all")
    Observable<ResponseData> getNurseService();

    //按类型查询项目
    @GET("jhb/service/by-type")
    Observable<ResponseData> getServiceByType(@Query("type") String type);

    //服务详情
    @GET("jhb/service/query")
    Observable<ResponseData> getServiceDetails(@Query("id") String id);

    //添加就诊人
    @POST("jhb/patient/add")
    Observable<ResponseData> addPatient(@Body Map map);

    //删除就诊人
    @POST("jhb/patient/del")
    Observable<ResponseData> deletePatient(@Body Map map);

    //修改就诊人
    @POST("jhb/patient/edit")
    Observable<ResponseData> modifyPatient(@Body Map map);

    //获取就诊人列表
    @POST("jhb/patient/by-user")
    Observable<ResponseData> getPatientList();

    //根据项目查病症
    @GET("jhb/disease/by-service")
    Observable<ResponseData> getSickByService(@Query("id") String serviceId);

    //获取地址列表
    @POST("jhb/address/by-user")
    Observable<ResponseData> getAddress();

    //修改地址
    @POST("jhb/address/edit")
    Observable<ResponseData> modifyAddress(@Body Map map);

    //删除地址
    @POST("jhb/address/del")
    Observable<ResponseData> deleteAddress(@Body Map map);

    //设置默认地址
    @POST("jhb/address/default")
    Observable<ResponseData> setDefaultAddress(@Body Map map);

    //添加地址
    @POST("jhb/address/add")
    Observable<ResponseData> addAddress(@Body Map map);

    //发布任务
    @POST("jhb/task/add")
    Observable<ResponseData> startAppoint(@Body Map map);

    //上传证书
    @POST("jhb/certificate/add-list")
    Observable<ResponseData> uploadCertificate(@Body List<Certificate> list);

    //获取用户的预约记录
    @POST("jhb/task/by-user")
    Observable<ResponseData> getAppointRecord();

    //校验用户是否存在
    @POST("jhb/user/ifExist")
    Observable<ResponseData> checkExist(@Body Map map);

    //根据位置获得附近护士列表
    @POST("jhb/position/nearby")
    Observable<ResponseData> getNearbyNurse(@Body Map map);

    //获取证书
    @POST("jhb/certificate/by-task")
    Observable<ResponseData> getCertificate(@Body Map map);

    //按类型获取商品列表
    @GET("jhb/shop/goods/by-type")
    Observable<ResponseData> getGoodsList(@Query("type") String type);

    //提交订单
    @POST("jhb/shop/order/add")
    Observable<ResponseData> submitGoodsOrder(@Body Map map);

    //获取商品订单
    @POST("jhb/shop/order/by-user")
    Observable<ResponseData> getGoodsOrderRecord();

    //预支付
    @POST("jhb/pay/unifiedOrder")
    Observable<ResponseData> prePay(@Body Map map);

    //查询支付结果
    @POST("jhb/pay/orderOut")
    Observable<ResponseData> queryOrder(@Body Map map);

    //提交反馈
    @POST("jhb/feedback/add")
    Observable<ResponseData> feedback(@Body Map map);

    //关注护士
    @POST("jhb/concern/add")
    Observable<ResponseData> attention(@Body Map map);

    //查询护士是否被关注
    @POST("jhb/concern/query")
    Observable<ResponseData> attentionStatus(@Body Map map);

    //取消关注
    @POST("jhb/concern/del")
    Observable<ResponseData> cancelAttention(@Body Map map);

    //查询用户所有关注护士
    @POST("jhb/concern/all")
    Observable<ResponseData> attentionList(@Body Map map);

    //确认服务
    @POST("jhb/task/complete")
    Observable<ResponseData> confirmService(@Body Map map);

}
