/*
 * Wraps each call the app makes to its web service and reports the outcome through tagged events
 * rather than return values. One eagerly created instance also holds the signed-in user, kept in
 * memory and mirrored as JSON in shared preferences, plus two in-memory values about the nurse.
 * Every request method follows the same chain: build the call through RetrofitUtil, subscribe on
 * the RxJava io scheduler, turn the response data into an entity where one is needed, and send it
 * under a tag. The failure action is built with that same tag, so a listener watches one tag for
 * both outcomes. login and modifyPersonalInfo are the only request methods that also replace the
 * stored user.
 */
package com.lorvivan.nursinghomeuser.model;

import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Address;
import com.lorvivan.nursinghomeuser.entity.AppointForm;
import com.lorvivan.nursinghomeuser.entity.Avatar;
import com.lorvivan.nursinghomeuser.entity.Certificate;
import com.lorvivan.nursinghomeuser.entity.CurrentUser;
import com.lorvivan.nursinghomeuser.entity.Evaluate;
import com.lorvivan.nursinghomeuser.entity.Goods;
import com.lorvivan.nursinghomeuser.entity.GoodsOrder;
import com.lorvivan.nursinghomeuser.entity.GoodsOrderSubmit;
import com.lorvivan.nursinghomeuser.entity.Nearby;
import com.lorvivan.nursinghomeuser.entity.Nurse;
import com.lorvivan.nursinghomeuser.entity.NurseService;
import com.lorvivan.nursinghomeuser.entity.OrderInfo;
import com.lorvivan.nursinghomeuser.entity.Patient;
import com.lorvivan.nursinghomeuser.entity.ServiceDetails;
import com.lorvivan.nursinghomeuser.entity.Sick;
import com.lorvivan.nursinghomeuser.hyphenate.HxUtil;
import com.lorvivan.nursinghomeuser.retrofit.RetrofitUtil;
import com.lorvivan.nursinghomeuser.util.JacksonUtil;
import com.lorvivan.nursinghomeuser.util.SharedPreferencesUtil;
import com.fenbetor.library.entity.ResponseData;
import com.fenbetor.library.retrofit.WebFailAction;
import com.fenbetor.library.retrofit.WebSuccessAction;
import com.fenbetor.library.util.EventBusUtil;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.schedulers.Schedulers;

public class MainModel {

    /**
     * Created when the class is loaded; with the private constructor this is the only instance, so
     * the user and nurse fields below are shared by every caller of getInstance.
     */
    private static final MainModel mInstance = new MainModel();
    /**
     * In-memory copy of the signed-in user, null before login and after loginOut. Only
     * setCurrentUser writes it, and that method also persists it, so the field and the stored JSON
     * are changed together.
     */
    private CurrentUser mCurrentUser;
    /**
     * Written only through setNurse and read through isNurse. Unlike the current user it is never
     * written to shared preferences, so it keeps its value only while this instance lives in
     * memory.
     */
    private boolean isNurse;
    /**
     * Held in memory only, like isNurse; nothing in this class sets it from a response, so it
     * stays null until a caller uses setNurseId.
     */
    private String mNurseId;

    /**
     * Private so that mInstance remains the only instance and all state is reached through
     * getInstance.
     */
    private MainModel() {

    }

    public static MainModel getInstance() {
        return mInstance;
    }

    /**
     * Returns the field only and never reads back the JSON saved under sp_current_user, so it
     * stays null until setCurrentUser runs, even if an earlier session left JSON stored.
     */
    public CurrentUser getCurrentUser() {
        return mCurrentUser;
    }

    /**
     * Sets the field first and then stores JacksonUtil's JSON form of the user under
     * sp_current_user; passing null clears the field and writes the JSON form of null.
     */
    public void setCurrentUser(CurrentUser currentUser) {
        mCurrentUser = currentUser;
        SharedPreferencesUtil.getInstance().putString("sp_current_user", JacksonUtil.toJson(currentUser));
    }

    public boolean isNurse() {
        return isNurse;
    }

    public void setNurse(boolean nurse) {
        isNurse = nurse;
    }

    public String getNurseId() {
        return mNurseId;
    }

    public void setNurseId(String nurseId) {
        this.mNurseId = nurseId;
    }

    /**
     * 注册
     * @param userName
     * @param password
     */
    public void register(final String userName, String password) {
        // Like every request here, the method returns at once and the result arrives later as an
        // event. subscribeOn(Schedulers.io()) moves the subscription, and with it the call, onto
        // RxJava's io scheduler, and the Subscription that subscribe returns is not kept.
        // getHeaderCookie gets false here and in every other request except login.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .register(userName, password)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        // The response body is not read; the payload is the userName the caller
                        // passed, which is why that parameter is final for use inside the
                        // anonymous action.
                        EventBusUtil.sendEvent("register", userName);
                    }
                }, new WebFailAction("register"));
    }

    /**
     * 登录
     * @param userName
     * @param password
     */
    public void login(final String userName, String password) {
        // The only request in this class that passes true to getHeaderCookie.
        RetrofitUtil.getInstance()
                .getHeaderCookie(true)
                .login(userName, password)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        // Stays null when the response has no data, and the login event is still
                        // sent with that null, so a listener can receive a successful login tag
                        // with no user.
                        CurrentUser currentUser = null;
                        if (responseObject.getData() != null) {
                            // getData is serialised back to JSON and read as CurrentUser; the same
                            // round trip turns untyped response data into entities throughout this
                            // class.
                            String json = JacksonUtil.toJson(responseObject.getData());
                            currentUser = JacksonUtil.fromJson(json, CurrentUser.class);
                            // An empty tel falls back to the user name, so for example a user
                            // whose username is u1 and whose tel is empty is stored with tel u1.
                            if (currentUser != null && TextUtils.isEmpty(currentUser.getTel())) {
                                currentUser.setTel(currentUser.getUsername());
                            }
                            // Reached even when fromJson returned null, in which case the earlier
                            // user is cleared. The user is stored before HxUtil.loginHX runs and
                            // before the name is saved.
                            MainModel.this.setCurrentUser(currentUser);
                            HxUtil.loginHX();
                            // Saves the name exactly as the caller passed it, whereas
                            // modifyPersonalInfo saves the username taken from the server's reply.
                            SharedPreferencesUtil.getInstance().putString("sp_current_user_name", userName);
                        }
                        EventBusUtil.sendEvent("login", currentUser);
                    }
                }, new WebFailAction("login"));
    }

    /**
     * 退出登录
     */
    public void loginOut() {
        // Purely local: no request is sent. The HX session is closed first, then the user field is
        // cleared through setCurrentUser.
        HxUtil.logout();
        setCurrentUser(null);
        // Written after setCurrentUser(null) has already stored the JSON form of null, so the last
        // value put under sp_current_user is null itself.
        SharedPreferencesUtil.getInstance().putString("sp_current_user", null);
        // sp_login_state is only ever set to false in this class; nothing here sets it to true.
        SharedPreferencesUtil.getInstance().putBoolean("sp_login_state", false);
    }

    /**
     * 修改个人信息
     * @param cu
     */
    public void modifyPersonalInfo(CurrentUser cu) {
        // Sends the whole CurrentUser object; the stored user changes only after the server
        // returns the updated record, never from cu directly.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .modifyPersonalInfo(cu)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        CurrentUser bean = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            bean = JacksonUtil.fromJson(json, CurrentUser.class);
                            if (bean != null) {
                                // As at login, an empty phone number falls back to the user name.
                                if (TextUtils.isEmpty(bean.getTel())) {
                                    bean.setTel(bean.getUsername());
                                }
                                // The avatar in the reply is replaced by the avatar already held
                                // locally, so a profile update leaves the avatar unchanged.
                                // getAvatar is called on MainController's user without a null
                                // check, so a user must be signed in when this reply arrives.
                                CurrentUser currentUser = MainController.getInstance().getCurrentUser();
                                bean.setAvatar(currentUser.getAvatar());
                                MainModel.this.setCurrentUser(bean);
                                SharedPreferencesUtil.getInstance().putString("sp_current_user_name", bean.getUsername());
                            }
                        }
                        // bean is null when the reply had no data or did not parse; the event
                        // still goes out, and in that case the stored user and name are left as
                        // they were.
                        EventBusUtil.sendEvent("modify_personal_info", bean);
                    }
                }, new WebFailAction("modify_personal_info"));
    }

    /**
     * 忘记密码
     * @param tel
     * @param password
     */
    public void resetPwd(final String tel, String password) {
        // As with register, the payload is the tel argument rather than anything from the
        // response.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .resetPwd(tel, password)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        EventBusUtil.sendEvent("reset_pwd", tel);
                    }
                }, new WebFailAction("reset_pwd"));
    }

    /**
     * 查询护士
     */
    public void getNurse(final String pageNo, final boolean isRecommend) {
        // isRecommend does not change the request, only the tag: true sends both success and
        // failure under get_nurse_recommend, false under get_nurse, so a recommended list and a
        // paged list requested together reach different listeners.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .getNurse(pageNo)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        List<Nurse> list = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            // TypeReference keeps the element type Nurse, which a plain Class
                            // argument cannot carry for a generic List; the other list methods use
                            // it for the same reason.
                            list = JacksonUtil.fromJson(json, new TypeReference<List<Nurse>>() {});
                        }
                        EventBusUtil.sendEvent(isRecommend ? "get_nurse_recommend" : "get_nurse", list);
                    }
                }, new WebFailAction(isRecommend ? "get_nurse_recommend" : "get_nurse"));
    }

    /**
     * 查询护理服务
     */
    public void getNurseService() {
        // Takes no parameters; null response data gives a null list in the event rather than an
        // empty one.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .getNurseService()
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        List<NurseService> list = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            list = JacksonUtil.fromJson(json, new TypeReference<List<NurseService>>() {});
                        }
                        EventBusUtil.sendEvent("get_nurse_service", list);
                    }
                }, new WebFailAction("get_nurse_service"));
    }

    /**
     * 根据服务类别获取服务
     */
    public void getServiceByType(String type) {
        // Returns the same NurseService type as getNurseService, but under its own tag, so a typed
        // list and the full list do not overwrite each other in listeners.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .getServiceByType(type)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        List<NurseService> list = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            list = JacksonUtil.fromJson(json, new TypeReference<List<NurseService>>() {});
                        }
                        EventBusUtil.sendEvent("get_service_by_type", list);
                    }
                }, new WebFailAction("get_service_by_type"));
    }

    /**
     * 获取服务详情
     * @param id
     */
    public void getServiceDetails(String id) {
        // A single ServiceDetails object, null when the reply carries no data.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .getServiceDetails(id)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        ServiceDetails bean = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            bean = JacksonUtil.fromJson(json, ServiceDetails.class);
                        }
                        EventBusUtil.sendEvent("get_service_details", bean);
                    }
                }, new WebFailAction("get_service_details"));
    }

    /**
     * 新增就诊人
     * @param username
     * @param idcard
     * @param gender
     * @param relation
     */
    public void addPatient(String username, String idcard, String gender, String relation) {
        // The four values go into the request as given; nothing here checks the id card or gender
        // strings. The event carries the Patient built from the server's reply, not from these
        // arguments.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .addPatient(username, idcard, gender, relation)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        Patient bean = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            bean = JacksonUtil.fromJson(json, Patient.class);
                        }
                        EventBusUtil.sendEvent("add_patient", bean);
                    }
                }, new WebFailAction("add_patient"));
    }

    /**
     * 修改就诊人
     * @param id
     * @param username
     * @param idcard
     * @param gender
     * @param relation
     */
    public void modifyPatient(String id, String username, String idcard, String gender, String relation) {
        // id selects the record to change; the other four values follow the same order as
        // addPatient.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .modifyPatient(id, username, idcard, gender, relation)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        Patient bean = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            bean = JacksonUtil.fromJson(json, Patient.class);
                        }
                        EventBusUtil.sendEvent("modify_patient", bean);
                    }
                }, new WebFailAction("modify_patient"));
    }

    /**
     * 删除就诊人
     * @param id
     */
    public void deletePatient(String id) {
        // Success carries no payload, only the delete_patient tag; a listener that wants the
        // updated list has to request it, for example through getPatientList.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .deletePatient(id)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        EventBusUtil.sendEvent("delete_patient");
                    }
                }, new WebFailAction("delete_patient"));
    }

    /**
     * 获取就诊人列表
     */
    public void getPatientList() {
        // The list is passed on in the order the server sends it; unlike addresses and appointment
        // records it is not sorted here.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .getPatientList()
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        List<Patient> list = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            list = JacksonUtil.fromJson(json, new TypeReference<List<Patient>>() {
                            });
                        }
                        EventBusUtil.sendEvent("get_patient_list", list);
                    }
                }, new WebFailAction("get_patient_list"));
    }

    /**
     * 根据服务获取护理病种
     */
    public void getSickByService(String serviceId) {
        // Returns the Sick entries tied to one service id, null when the reply has no data.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .getSickByService(serviceId)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        List<Sick> list = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            list = JacksonUtil.fromJson(json, new TypeReference<List<Sick>>() {});
                        }
                        EventBusUtil.sendEvent("get_sick_by_service", list);
                    }
                }, new WebFailAction("get_sick_by_service"));
    }

    /**
     * 获取用户地址
     */
    public void getAddress() {
        // The tag is held in a final local so the success and failure paths use the same string;
        // deleteAddress and setDefaultAddress follow the same pattern.
        final String tag = "get_address";
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .getAddress()
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        List<Address> list = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            list = JacksonUtil.fromJson(json, new TypeReference<List<Address>>() {});
                            // Null and empty lists skip the sort. Collections.sort needs Address
                            // to implement Comparable, so the resulting order is whatever
                            // Address.compareTo defines.
                            if (list != null && list.size() > 0) {
                                Collections.sort(list);
                            }
                        }
                        EventBusUtil.sendEvent(tag, list);
                    }
                }, new WebFailAction(tag));
    }

    /**
     * 删除地址
     * @param id
     */
    public void deleteAddress(String id) {
        // Success carries no payload; the removed address is not returned.
        final String tag = "delete_address";
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .deleteAddress(id)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        EventBusUtil.sendEvent(tag);
                    }
                }, new WebFailAction(tag));
    }

    /**
     * 设置默认地址
     * @param id
     */
    public void setDefaultAddress(String id) {
        // The new default is not sent back; to see which address is now first after sorting, call
        // getAddress again.
        final String tag = "set_default_address";
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .setDefaultAddress(id)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        EventBusUtil.sendEvent(tag);
                    }
                }, new WebFailAction(tag));
    }

    /**
     * 新增地址
     * @param addr
     * @param address
     * @param longitude
     * @param latitude
     * @param isDefault
     */
    public void addAddress(String addr, String address, double longitude, double latitude, String isDefault) {
        // addr and address travel as two separate strings, with longitude before latitude and
        // isDefault as a string, in the order the request method takes them.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .addAddress(addr, address, longitude, latitude, isDefault)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        Address bean = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            bean = JacksonUtil.fromJson(json, Address.class);
                        }
                        EventBusUtil.sendEvent("add_address", bean);
                    }
                }, new WebFailAction("add_address"));
    }

    /**
     * 修改地址
     * @param id
     * @param addr
     * @param address
     * @param longitude
     * @param latitude
     * @param isDefault
     */
    public void modifyAddress(String id, String addr, String address, double longitude, double latitude, String isDefault) {
        // Same argument order as addAddress with the record id first; the event carries the
        // Address parsed from the reply.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .modifyAddress(id, addr, address, longitude, latitude, isDefault)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        Address bean = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            bean = JacksonUtil.fromJson(json, Address.class);
                        }
                        EventBusUtil.sendEvent("modify_address", bean);
                    }
                }, new WebFailAction("modify_address"));
    }

    /**
     * 提交预约订单
     * @param info
     */
    public void startAppoint(AppointForm info) {
        // The event carries the form as returned by the server, a newly parsed object and not the
        // info instance that was passed in.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .startAppoint(info)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        AppointForm bean = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            bean = JacksonUtil.fromJson(json, AppointForm.class);
                        }
                        EventBusUtil.sendEvent("start_appoint", bean);
                    }
                }, new WebFailAction("start_appoint"));
    }

    /**
     * 上传证书
     * @param list
     */
    public void uploadCertificate(List<Certificate> list) {
        // The task id is read from the first certificate before the request starts, so the list
        // must not be empty; get(0) on an empty list throws IndexOutOfBoundsException on the
        // calling thread.
        final String taskId = list.get(0).getTask_id();
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .uploadCertificate(list)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        List<Certificate> list = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            list = JacksonUtil.fromJson(json, new TypeReference<List<Certificate>>() {});
                        }
                        // The payload is the taskId captured at the start, which getCertificate
                        // accepts to fetch the stored certificates.
                        EventBusUtil.sendEvent("upload_certificate", taskId);
                    }
                }, new WebFailAction("upload_certificate"));
    }

    /**
     * 修改登录密码
     * @param oldpwd
     * @param pwd
     */
    public void modifyPwd(String oldpwd, String pwd) {
        // Success carries no payload; the stored user and session are left untouched after a
        // password change.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .modifyPwd(oldpwd, pwd)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        EventBusUtil.sendEvent("modify_pwd");
                    }
                }, new WebFailAction("modify_pwd"));
    }

    /**
     * 检测账户是否存在
     * @param account
     */
    public void checkExist(String account) {
        // The tag alone reports the outcome; the response body is not read, so a listener learns
        // only whether the request reached onSuccess or the failure action.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .checkExist(account)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        EventBusUtil.sendEvent("check_exist");
                    }
                }, new WebFailAction("check_exist"));
    }

    /**
     * 预约记录
     */
    public void getAppointRecord() {
        // The records are sorted with AppointForm.compareTo and then walked once to set sameTime,
        // so the marks depend on that order placing equal days next to each other.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .getAppointRecord()
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        List<AppointForm> list = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            list = JacksonUtil.fromJson(json, new TypeReference<List<AppointForm>>() {});
                            if (list != null) {
                                Collections.sort(list);
                                // Mark records created on the same day as the previous one
                                String lastTime = "";
                                // Example: if the sorted records have date prefixes P, P, Q, Q, Q,
                                // the second, fourth and fifth get sameTime true, while the first
                                // and third, each starting a run, stay unmarked.
                                for (int i = 0; i < list.size(); i++) {
                                    String create_time = list.get(i).getCreate_time();
                                    // A time that is empty or shorter than 10 characters is
                                    // skipped without updating lastTime, so the next valid record
                                    // is compared with the last valid record before it.
                                    if (!TextUtils.isEmpty(create_time) && create_time.length() >= 10) {
                                        // lastTime holds no 10-character prefix before the first
                                        // valid record, so that record is never marked.
                                        if (lastTime.equals(create_time.substring(0, 10))) {
                                            list.get(i).setSameTime(true);
                                        }
                                        lastTime = create_time.substring(0, 10);
                                    }
                                }
                            }
                        }
                        EventBusUtil.sendEvent("get_appoint_record", list);
                    }
                }, new WebFailAction("get_appoint_record"));
    }

    /**
     * 获取就近护士
     */
    public void getNearbyNurse(double longitude, double latitude) {
        // Longitude comes before latitude, the same order used by the address methods.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .getNearbyNurse(longitude, latitude)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        List<Nearby> list = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            list = JacksonUtil.fromJson(json, new TypeReference<List<Nearby>>() {
                            });
                        }
                        EventBusUtil.sendEvent("get_nearby_nurse", list);
                    }
                }, new WebFailAction("get_nearby_nurse"));
    }

    /**
     * 获取证书
     */
    public void getCertificate(String taskId) {
        // Takes a task id such as the one uploadCertificate sends in its event, and returns the
        // certificate list for it.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .getCertificate(taskId)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        List<Certificate> list = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            list = JacksonUtil.fromJson(json, new TypeReference<List<Certificate>>() {
                            });
                        }
                        EventBusUtil.sendEvent("get_certificate", list);
                    }
                }, new WebFailAction("get_certificate"));
    }

    /**
     * 查询护理用品
     */
    public void getGoodsList() {
        // No parameters and no paging; the whole list comes back in one event.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .getGoodsList()
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        List<Goods> list = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            list = JacksonUtil.fromJson(json, new TypeReference<List<Goods>>() {
                            });
                        }
                        EventBusUtil.sendEvent("get_goods_list", list);
                    }
                }, new WebFailAction("get_goods_list"));
    }

    /**
     * 提交商品订单
     * @param goodsOrderSubmit
     */
    public void submitGoodsOrder(GoodsOrderSubmit goodsOrderSubmit) {
        // The event carries a GoodsOrder, the same type getGoodsOrderRecord returns in its list.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .submitGoodsOrder(goodsOrderSubmit)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        GoodsOrder bean = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            bean = JacksonUtil.fromJson(json, GoodsOrder.class);
                        }
                        EventBusUtil.sendEvent("submit_goods_order", bean);
                    }
                }, new WebFailAction("submit_goods_order"));
    }

    /**
     * 查询商品订单
     */
    public void getGoodsOrderRecord() {
        // The order list is passed on as received; it is not sorted here.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .getGoodsOrderRecord()
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        List<GoodsOrder> list = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            list = JacksonUtil.fromJson(json, new TypeReference<List<GoodsOrder>>() {
                            });
                        }
                        EventBusUtil.sendEvent("get_goods_order_record", list);
                    }
                }, new WebFailAction("get_goods_order_record"));
    }

    /**
     * 上传头像
     * @param file
     */
    public void modifyAvatar(String file) {
        // file is a String passed straight into the request. The event carries the Avatar parsed
        // from the reply, and the current user's avatar is not updated here.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .modifyAvatar(file)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        Avatar bean = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            bean = JacksonUtil.fromJson(json, Avatar.class);
                        }
                        EventBusUtil.sendEvent("modify_avatar", bean);
                    }
                }, new WebFailAction("modify_avatar"));
    }

    /**
     * 支付预下单
     */
    public void prePay(String id, String state) {
        // id and state are passed to the request unchanged. queryOrder takes the same pair.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .prePay(id, state)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    // Three outcomes share the pre_pay tag: a PayReq payload when every key is
                    // present, no payload when data is null or a key is missing, and the failure
                    // action's event when the request fails.
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        if (responseObject.getData() != null) {
                            try {
                                // Each getString throws JSONException when its key is absent, so
                                // one missing field abandons the whole PayReq and falls to the
                                // catch.
                                PayReq payReq = new PayReq();
                                String json = JacksonUtil.toJson(responseObject.getData());
                                JSONObject jsonObject = new JSONObject(json);
                                payReq.appId = jsonObject.getString("appid");
                                payReq.partnerId = jsonObject.getString("partnerid");
                                payReq.prepayId = jsonObject.getString("prepayid");
                                // The JSON key package fills the PayReq field packageValue.
                                payReq.packageValue = jsonObject.getString("package");
                                payReq.timeStamp = jsonObject.getString("timestamp");
                                payReq.nonceStr = jsonObject.getString("noncestr");
                                payReq.sign = jsonObject.getString("sign");
                                jsonObject.getString("outTradeNo");
                                // The orderId value is saved under sp_out_trade_id only after
                                // every earlier key was read, so a parse failure leaves any
                                // previously stored value as it was.
                                String outTradeId = jsonObject.getString("orderId");
                                SharedPreferencesUtil.getInstance().putString("sp_out_trade_id", outTradeId);

                                // The PayReq is sent only after the order id is stored, so a
                                // listener that starts payment can already read sp_out_trade_id.
                                EventBusUtil.sendEvent("pre_pay", payReq);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                EventBusUtil.sendEvent("pre_pay");
                            }
                        } else {
                            EventBusUtil.sendEvent("pre_pay");
                        }
                    }
                }, new WebFailAction("pre_pay"));
    }

    /**
     * 查询订单
     */
    public void queryOrder(String id, String state) {
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .queryOrder(id, state)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        // OrderInfo is parsed from the reply; null data gives a null payload under
                        // the same query_order tag.
                        OrderInfo bean = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            bean = JacksonUtil.fromJson(json, OrderInfo.class);
                        }
                        EventBusUtil.sendEvent("query_order", bean);
                    }
                }, new WebFailAction("query_order"));
    }

    /**
     * 关注
     */
    public void attention(String id) {
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .attention(id)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        // Success carries no payload; attentionStatus reports the resulting state.
                        EventBusUtil.sendEvent("attention");
                    }
                }, new WebFailAction("attention"));
    }

    /**
     * 关注状态
     */
    public void attentionStatus(String id) {
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .attentionStatus(id)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        // status is read as a string from the data object; a missing status key,
                        // like null data, sends the tag with no payload.
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String status = jsonObject.getString("status");

                                EventBusUtil.sendEvent("attention_status", status);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                EventBusUtil.sendEvent("attention_status");
                            }
                        } else {
                            EventBusUtil.sendEvent("attention_status");
                        }
                    }
                }, new WebFailAction("attention_status"));
    }

    /**
     * 取消关注
     */
    public void cancelAttention(String id) {
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .cancelAttention(id)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        // No payload on success, matching attention.
                        EventBusUtil.sendEvent("cancel_attention");
                    }
                }, new WebFailAction("cancel_attention"));
    }

    /**
     * 关注列表查询
     */
    public void attentionList() {
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .attentionList()
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        // Followed nurses come back as Nurse entries, the same type getNurse
                        // lists.
                        List<Nurse> list = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            list = JacksonUtil.fromJson(json, new TypeReference<List<Nurse>>() {});
                        }
                        EventBusUtil.sendEvent("attention_list", list);
                    }
                }, new WebFailAction("attention_list"));
    }

    /**
     * 确认服务
     */
    public void confirmService(String id) {
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .confirmService(id)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        // Success carries only the confirm_service tag.
                        EventBusUtil.sendEvent("confirm_service");
                    }
                }, new WebFailAction("confirm_service"));
    }

    /**
     * 护士信息
     */
    public void nurseInfo(String id) {
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .nurseInfo(id)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        // A single Nurse, null when the reply carries no data.
                        Nurse bean = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            bean = JacksonUtil.fromJson(json, Nurse.class);
                        }
                        EventBusUtil.sendEvent("nurse_info", bean);
                    }
                }, new WebFailAction("nurse_info"));
    }

    /**
     * 评价发布
     */
    public void evaluatePublish(String id, int professionScore, int serviceScore, String content, String flag) {
        // Both scores are ints passed through unchanged. The tag is add_evaluation, not a name
        // derived from the method, and failure uses the same tag.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .evaluatePublish(id, professionScore, serviceScore, content, flag)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        EventBusUtil.sendEvent("add_evaluation");
                    }
                }, new WebFailAction("add_evaluation"));
    }

    /**
     * 评价查询
     */
    public void evaluateQuery(String id, String pageNum) {
        // pageNum is passed as a string; the tag is evaluation_query, and the list arrives in the
        // server's order.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .evaluateQuery(id, pageNum)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        List<Evaluate> list = null;
                        if (responseObject.getData() != null) {
                            String json = JacksonUtil.toJson(responseObject.getData());
                            list = JacksonUtil.fromJson(json, new TypeReference<List<Evaluate>>() {});
                        }
                        EventBusUtil.sendEvent("evaluation_query", list);
                    }
                }, new WebFailAction("evaluation_query"));
    }

    /**
     * 意见反馈
     */
    public void feedback(String content) {
        // content is sent as given; success carries only the feedback tag.
        RetrofitUtil.getInstance()
                .getHeaderCookie(false)
                .feedback(content)
                .subscribeOn(Schedulers.io())
                .subscribe(new WebSuccessAction<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseObject) {
                        EventBusUtil.sendEvent("feedback");
                    }
                }, new WebFailAction("feedback"));
    }
}
