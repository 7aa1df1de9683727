/*
 * Singleton network facade that builds one Retrofit client and wraps each ApiService endpoint in a
 * method that packs its arguments into the JSON body map. Every request passes through
 * RequestInterceptor, which adds the session cookie read from shared preferences under sp_cookie.
 * While the static flag set by getHeaderCookie is true, ResponseInterceptor parses each response's
 * Set-Cookie header with AppUtil.getSessionId and stores the result under the same key. Callers
 * receive Retrofit Observables, and no request is sent until one is subscribed.
 */
package com.lorvivan.nursinghomeuser.retrofit;

import com.lorvivan.nursinghomeuser.constant.Url;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.AppointForm;
import com.lorvivan.nursinghomeuser.entity.Certificate;
import com.lorvivan.nursinghomeuser.entity.CurrentUser;
import com.lorvivan.nursinghomeuser.entity.GoodsOrderSubmit;
import com.lorvivan.nursinghomeuser.util.AppUtil;
import com.lorvivan.nursinghomeuser.util.SharedPreferencesUtil;
import com.fenbetor.library.entity.ResponseData;
import com.fenbetor.library.util.BitmapUtil;
import com.fenbetor.library.util.aes.Base64;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

import rx.Observable;

/**
 * 网络访问
 */
public class RetrofitUtil {

    /**
     * Created once in the constructor; every wrapper method shares this proxy.
     */
    private ApiService mApiService;

    /**
     * Holder idiom: the JVM initialises RetrofitInstance, and so builds INSTANCE, on the first
     * call to this method. Class initialisation makes this creation thread-safe without locking.
     */
    public static RetrofitUtil getInstance() {
        return RetrofitInstance.INSTANCE;
    }

    //是否获取头部
    private static boolean mIsGetHeader = false;

    /**
     * 静态内部类单例模式
     */
    private static class RetrofitInstance {
        private static final RetrofitUtil INSTANCE = new RetrofitUtil();
    }

    /**
     * Interceptors run in the order they are added, so RequestInterceptor adds the cookie before
     * ResponseInterceptor passes the request on and reads the reply. Connect and read each time
     * out after 60 seconds.
     */
    private RetrofitUtil() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new RequestInterceptor());
        builder.addInterceptor(new ResponseInterceptor());
        // 设置访问超时
        builder.connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS);
        // Jackson serialises the body maps and parses replies into ResponseData. The RxJava
        // adapter lets every ApiService method return an Observable.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Url.BASE_URL).client(builder.build())
                .addConverterFactory(JacksonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        mApiService = retrofit.create(ApiService.class);
    }

    /**
     * Sets the static flag that ResponseInterceptor checks. Because it is static and nothing here
     * resets it, it stays in force for every later request until it is set again. It returns this
     * so it can be chained, as in getHeaderCookie(true).login(u, p).
     */
    public RetrofitUtil getHeaderCookie(boolean isGetHeader) {

        mIsGetHeader = isGetHeader;
        return this;
    }

    /**
     * 用户登录
     */
    public Observable<ResponseData> login(String userName, String password) {
        // Both credentials go in the JSON body. The Set-Cookie reply is only stored if
        // getHeaderCookie(true) was called before the request runs.
        Map map = new HashMap();
        map.put("username", userName);
        map.put("password", password);
        return mApiService.login(map);
    }

    /**
     * 用户注册
     */
    public Observable<ResponseData> register(String userName, String password) {
        Map map = new HashMap();
        map.put("username", userName);
        map.put("password", password);
        return mApiService.register(map);
    }

    /**
     * 重置密码
     */
    public Observable<ResponseData> resetPwd(String userName, String password) {
        Map map = new HashMap();
        map.put("username", userName);
        map.put("password", password);
        return mApiService.resetPwd(map);
    }

    /**
     * 修改个人信息
     */
    public Observable<ResponseData> modifyPersonalInfo(CurrentUser cu) {
        // Each field is put into the map even if it is null. A null cu throws before any request
        // is built.
        Map map = new HashMap();
        map.put("nickname", cu.getNickname());
        map.put("name", cu.getName());
        map.put("idcard", cu.getIdcard());
        map.put("sex", cu.getSex());
        map.put("tel", cu.getTel());
        map.put("height", cu.getHeight());
        map.put("weight", cu.getWeight());
        return mApiService.modifyPersonalInfo(map);
    }

    /**
     * 获取护士列表
     */
    public Observable<ResponseData> getNurse(String pageNum) {
        // Page size is fixed at "20", and the page number is sent as the caller's string without
        // checking.
        Map map = new HashMap();
        map.put("pageNo", pageNum);
        map.put("pageSize", "20");
        return mApiService.getNurse(map);
    }

    /**
     * 获取护士专业项目
     */
    public Observable<ResponseData> getNurseService() {
        return mApiService.getNurseService();
    }

    /**
     * 按类型查询项目
     */
    public Observable<ResponseData> getServiceByType(String type) {
        return mApiService.getServiceByType(type);
    }

    /**
     * 获取项目详情
     */
    public Observable<ResponseData> getServiceDetails(String id) {
        return mApiService.getServiceDetails(id);
    }

    /**
     * 添加就诊人
     */
    public Observable<ResponseData> addPatient(String name, String idCard, String sex, String relation) {
        Map map = new HashMap();
        map.put("name", name);
        map.put("idcard", idCard);
        map.put("sex", sex);
        map.put("relation", relation);
        return mApiService.addPatient(map);
    }

    /**
     * 删除就诊人
     */
    public Observable<ResponseData> deletePatient(String id) {
        Map map = new HashMap();
        map.put("id", id);
        return mApiService.deletePatient(map);
    }

    /**
     * 修改就诊人
     */
    public Observable<ResponseData> modifyPatient(String id, String name, String idCard, String sex, String relation) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("name", name);
        map.put("idcard", idCard);
        map.put("sex", sex);
        map.put("relation", relation);
        return mApiService.modifyPatient(map);
    }

    /**
     * 获取就诊人列表
     */
    public Observable<ResponseData> getPatientList() {
        return mApiService.getPatientList();
    }

    /**
     * 根据项目查病症
     */
    public Observable<ResponseData> getSickByService(String serviceId) {
        return mApiService.getSickByService(serviceId);
    }

    /**
     * 获取地址列表
     */
    public Observable<ResponseData> getAddress() {
        return mApiService.getAddress();
    }

    /**
     * 修改地址
     */
    public Observable<ResponseData> modifyAddress(String id, String addr, String address, double longitude, double latitude, String isDefault) {
        // longitude and latitude are boxed to Double, so they are sent as JSON numbers, while
        // isDefault is sent as a string under if_default.
        Map map = new HashMap();
        map.put("id", id);
        map.put("addr", addr);
        map.put("address", address);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("if_default", isDefault);
        return mApiService.modifyAddress(map);
    }

    /**
     * 删除地址
     */
    public Observable<ResponseData> deleteAddress(String id) {
        Map map = new HashMap();
        map.put("id", id);
        return mApiService.deleteAddress(map);
    }

    /**
     * 设为默认地址
     */
    public Observable<ResponseData> setDefaultAddress(String id) {
        Map map = new HashMap();
        map.put("id", id);
        return mApiService.setDefaultAddress(map);
    }

    /**
     * 添加地址
     */
    public Observable<ResponseData> addAddress(String addr, String address, double longitude, double latitude, String isDefault) {
        Map map = new HashMap();
        map.put("addr", addr);
        map.put("address", address);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("if_default", isDefault);
        return mApiService.addAddress(map);
    }

    /**
     * 开始预约
     */
    public Observable<ResponseData> startAppoint(AppointForm form) {
        // Copies eleven fields from the form. form.getState() is sent under the key status,
        // whereas submitGoodsOrder uses the key state.
        Map map = new HashMap();
        map.put("medic_id", form.getMedic_id());
        map.put("service_id", form.getService_id());
        map.put("address_id", form.getAddress_id());
        map.put("appointment_time", form.getAppointment_time());
        map.put("patient_id", form.getPatient_id());
        map.put("disease_id", form.getDisease_id());
        map.put("detail", form.getDetail());
        map.put("amount", form.getAmount());
        map.put("price", form.getPrice());
        map.put("status", form.getState());
        map.put("hastool", form.getHastool());
        return mApiService.startAppoint(map);
    }

    /**
     * 上传证书
     */
    public Observable<ResponseData> uploadCertificate(List<Certificate> list) {
        return mApiService.uploadCertificate(list);
    }

    /**
     * 修改密码
     */
    public Observable<ResponseData> modifyPwd(String oldPwd, String pwd) {
        // Reads the username from the current user when called, so a null current user throws here
        // instead of sending a request.
        CurrentUser cu = MainController.getInstance().getCurrentUser();
        Map map = new HashMap();
        map.put("username", cu.getUsername());
        map.put("old_password", oldPwd);
        map.put("password", pwd);
        return mApiService.modifyPwd(map);
    }

    /**
     * 校验用户是否存在
     */
    public Observable<ResponseData> checkExist(String userName) {
        Map map = new HashMap();
        map.put("username", userName);
        return mApiService.checkExist(map);
    }

    /**
     * 获取预约记录
     */
    public Observable<ResponseData> getAppointRecord() {
        return mApiService.getAppointRecord();
    }

    public Observable<ResponseData> getNearbyNurse(double longitude, double latitude) {
        // Type and distance are fixed string literals, and only the numeric coordinates change
        // from call to call.
        Map map = new HashMap();
        map.put("type", "2");
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("distance", "20000");
        return mApiService.getNearbyNurse(map);
    }

    public Observable<ResponseData> getCertificate(String taskId) {
        Map map = new HashMap();
        map.put("task_id", taskId);
        return mApiService.getCertificate(map);
    }

    public Observable<ResponseData> getGoodsList() {
        // Always requests goods type "01"; callers cannot choose another type.
        return mApiService.getGoodsList("01");
    }

    public Observable<ResponseData> submitGoodsOrder(GoodsOrderSubmit goodsOrderSubmit) {
        Map map = new HashMap();
        map.put("goods_id", goodsOrderSubmit.getGoods_id());
        map.put("address", goodsOrderSubmit.getAddress());
        map.put("amount", goodsOrderSubmit.getAmount());
        map.put("price_express", goodsOrderSubmit.getPrice_express());
        map.put("price", goodsOrderSubmit.getPrice());
        map.put("state", goodsOrderSubmit.getState());
        map.put("category", goodsOrderSubmit.getCategory());
        return mApiService.submitGoodsOrder(map);
    }

    public Observable<ResponseData> getGoodsOrderRecord() {
        return mApiService.getGoodsOrderRecord();
    }

    public Observable<ResponseData> modifyAvatar(String avatar) {
        Map map = new HashMap();
        // Loads the image at the avatar path, compresses it with BitmapUtil using the argument 2 *
        // 1024 (2048), and Base64-encodes the result. All of this runs on the calling thread
        // before the Observable exists, so a large image delays the caller.
        map.put("avatar", Base64.encode(BitmapUtil.compressImageQuality(BitmapUtil.getImage(avatar), 2 * 1024)));
        return mApiService.modifyAvatar(map);
    }

    /**
     * 预支付
     *
     * @param id        订单id
     */
    public Observable<ResponseData> prePay(String id, String state) {
        // id and state are both sent as strings. queryOrder sends the same two keys to a different
        // endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("state", state);
        return mApiService.prePay(map);
    }

    /**
     * 查询支付结果
     *
     * @param id        订单id
     */
    public Observable<ResponseData> queryOrder(String id, String state) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("state", state);
        return mApiService.queryOrder(map);
    }

    /**
     * 关注
     */
    public Observable<ResponseData> attention(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return mApiService.attention(map);
    }

    /**
     * 关注状态
     */
    public Observable<ResponseData> attentionStatus(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return mApiService.attentionStatus(map);
    }

    /**
     * 取消关注
     */
    public Observable<ResponseData> cancelAttention(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return mApiService.cancelAttention(map);
    }

    /**
     * 关注列表
     */
    public Observable<ResponseData> attentionList() {
        // The body is an empty map, so the only per-user data in this request is the Cookie header
        // added by RequestInterceptor.
        Map<String, String> map = new HashMap<>();
        return mApiService.attentionList(map);
    }

    /**
     * 主动确认服务
     */
    public Observable<ResponseData> confirmService(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return mApiService.confirmService(map);
    }

    /**
     * 查询护士详情
     */
    public Observable<ResponseData> nurseInfo(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return mApiService.nurseInfo(map);
    }

    /**
     * 发布护理评价
     */
    public Observable<ResponseData> evaluatePublish(String id, int professionScore, int serviceScore, String content, String cryptFlag) {
        // The map holds Object values so the two scores are sent as JSON integers while the other
        // fields stay strings.
        Map<String, Object> map = new HashMap<>();
        map.put("task_id", id);
        map.put("pro_score", professionScore);
        map.put("ser_score", serviceScore);
        map.put("details", content);
        map.put("crypt_flag", cryptFlag);
        return mApiService.evaluatePublish(map);
    }

    /**
     * 查询护理评价
     */
    public Observable<ResponseData> evaluateQuery(String nurseId, String pageNum) {
        // Uses the same fixed page size of "20" as getNurse.
        Map<String, Object> map = new HashMap<>();
        map.put("medic_id", nurseId);
        map.put("pageNo", pageNum);
        map.put("pageSize", "20");
        return mApiService.evaluateQuery(map);
    }

    /**
     * 提交反馈
     */
    public Observable<ResponseData> feedback(String feedback) {
        Map<String, String> map = new HashMap<>();
        map.put("details", feedback);
        return mApiService.feedback(map);
    }

    /**
     * 拦截请求加入头信息
     */
    private class RequestInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Falls back to an empty string, so before a session is stored the request still
            // carries a Cookie header with an empty value. The value is read on every request, so
            // a newly stored session is used at once.
            String sessionId = SharedPreferencesUtil.getInstance().getString("sp_cookie", "");
            // addHeader appends instead of replacing, so any Cookie header already on the request
            // stays next to this one.
            Request newRequest = chain.request().newBuilder().addHeader("Cookie", sessionId).build();
            return chain.proceed(newRequest);
        }
    }

    /**
     * 拦截服务器返回信息
     * 登录之后获取session存储到本地
     */
    private class ResponseInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            // Acts only while the static flag is true. Every response in that time overwrites the
            // stored cookie, including HTTP error responses, since proceed returns them normally.
            if (mIsGetHeader) {
                String cookie = response.header("Set-Cookie");
                // Whatever AppUtil.getSessionId derives from the header replaces the earlier
                // stored value, and RequestInterceptor sends it on the next request.
                SharedPreferencesUtil.getInstance().putString("sp_cookie", AppUtil.getSessionId(cookie));
            }
            return response;
        }
    }
}
