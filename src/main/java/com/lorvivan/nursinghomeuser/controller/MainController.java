/*
 * A stateless facade over the MainModel singleton. Every method here passes its arguments
 * unchanged to the MainModel method of the same name and, for the getters, returns that method's
 * value. User, nurse and session state therefore live only in the model, and callers reach the
 * controller through getInstance. Most methods are void, so they return nothing directly to the
 * caller.
 */
package com.lorvivan.nursinghomeuser.controller;

import com.lorvivan.nursinghomeuser.entity.AppointForm;
import com.lorvivan.nursinghomeuser.entity.Certificate;
import com.lorvivan.nursinghomeuser.entity.CurrentUser;
import com.lorvivan.nursinghomeuser.entity.GoodsOrderSubmit;
import com.lorvivan.nursinghomeuser.model.MainModel;

import java.util.List;

public class MainController {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private final static MainController mInstance = new MainController();

    /**
     * Private so that mInstance stays the only instance.
     */
    private MainController() {
    }

    public static MainController getInstance() {
        return mInstance;
    }

    // 获取当前登陆用户
    public CurrentUser getCurrentUser() {
        // The controller keeps no copy of the user, so this value always reflects the latest
        // setCurrentUser call made on the model.
        return MainModel.getInstance().getCurrentUser();
    }

    // 保存并更新当前登陆用户
    public void setCurrentUser(CurrentUser currentUser) {
        MainModel.getInstance().setCurrentUser(currentUser);
    }

    /**
     * The nurse flag is read from the model on each call rather than cached, so a change made
     * through setNurse is seen at once.
     */
    public boolean isNurse() {
        return MainModel.getInstance().isNurse();
    }

    public void setNurse(boolean isNurse) {
        MainModel.getInstance().setNurse(isNurse);
    }

    // 获取护士id
    public String getNurseId() {
        return MainModel.getInstance().getNurseId();
    }

    // 设置护士id
    public void setNurseId(String nurseId) {
        MainModel.getInstance().setNurseId(nurseId);
    }


    /**
     * The model does the work; this method returns nothing, so the caller gets no success or
     * failure from the return value.
     */
    public void register(String userName, String password) {
        MainModel.getInstance().register(userName, password);
    }

    public void resetPwd(String userName, String password) {
        MainModel.getInstance().resetPwd(userName, password);
    }

    /**
     * The old password is forwarded alongside the new one, and any comparison between them is left
     * to the model.
     */
    public void modifyPwd(String oldPwd, String pwd) {
        MainModel.getInstance().modifyPwd(oldPwd, pwd);
    }

    public void modifyPersonalInfo(CurrentUser cu) {
        MainModel.getInstance().modifyPersonalInfo(cu);
    }

    public void login(String userName, String password) {
        MainModel.getInstance().login(userName, password);
    }

    // 登出
    public void loginOut() {
        MainModel.getInstance().loginOut();
    }

    // 获取预约护士
    public void getNurse(String pageNo, boolean isRecommend) {
        // pageNo is passed as a string and isRecommend as a boolean, exactly as received; no
        // paging arithmetic happens here.
        MainModel.getInstance().getNurse(pageNo,isRecommend);
    }

    // 获取护理项目列表
    public void getNurseService() {
        MainModel.getInstance().getNurseService();
    }

    // 通过类型获取护理项目列表
    public void getServiceByType(String type) {
        MainModel.getInstance().getServiceByType(type);
    }

    public void getServiceDetails(String id) {
        MainModel.getInstance().getServiceDetails(id);
    }

    // 新增联系陪护人
    public void addPatient(String name, String idCard, String sex, String relation) {
        MainModel.getInstance().addPatient(name, idCard, sex, relation);
    }

    // 修改联系陪护人
    public void modifyPatient(String id, String name, String idCard, String sex, String relation) {
        MainModel.getInstance().modifyPatient(id, name, idCard, sex, relation);
    }

    // 删除联系陪护人
    public void deletePatient(String id) {
        MainModel.getInstance().deletePatient(id);
    }

    // 联系陪护人
    public void getPatientList() {
        MainModel.getInstance().getPatientList();
    }

    // 护理对象
    public void getSickByService(String serviceId){MainModel.getInstance().getSickByService(serviceId);}


    // 护理地址
    public void getAddress() {
        MainModel.getInstance().getAddress();
    }

    // 新增护理地址
    public void addAddress(String addr, String address, double longitude, double latitude, String isDefault) {
        // Coordinates go through as doubles and isDefault as a string; this layer does no range or
        // format check.
        MainModel.getInstance().addAddress(addr, address, longitude, latitude, isDefault);
    }

    // 修改地址
    public void modifyAddress(String id, String addr, String address, double longitude, double latitude, String isDefault) {
        // Takes the same fields as addAddress plus the id of the record to change.
        MainModel.getInstance().modifyAddress(id, addr, address, longitude, latitude, isDefault);
    }

    //删除地址
    public void deleteAddress(String id) {
        MainModel.getInstance().deleteAddress(id);
    }

    //设置默认地址
    public void setDefaultAddress(String id) {
        MainModel.getInstance().setDefaultAddress(id);
    }

    /**
     * The whole AppointForm object is handed on, so any change the caller makes to it after this
     * call is the model's concern.
     */
    public void startAppoint(AppointForm form) {
        MainModel.getInstance().startAppoint(form);
    }

    //上传证书
    public void uploadCertificate(List<Certificate> list) {
        // The list reference is forwarded as given, including when it is empty or null.
        MainModel.getInstance().uploadCertificate(list);
    }

    public void checkExist(String userName){
        MainModel.getInstance().checkExist(userName);
    }

    //预约记录
    public void getAppointRecord() {
        MainModel.getInstance().getAppointRecord();
    }

    public void getNearbyNurse(double longitude, double latitude) {
        MainModel.getInstance().getNearbyNurse(longitude, latitude);
    }

    //证书
    public void getCertificate(String taskId){MainModel.getInstance().getCertificate(taskId);}

    //物品
    public void getGoodsList(){MainModel.getInstance().getGoodsList();}

    public void submitGoodsOrder(GoodsOrderSubmit goodsOrderSubmit){MainModel.getInstance().submitGoodsOrder(goodsOrderSubmit);}

    public void getGoodsOrderRecord(){MainModel.getInstance().getGoodsOrderRecord();}
    public void modifyAvatar(String filePath){MainModel.getInstance().modifyAvatar(filePath);}

    /**
     * id and state are forwarded in this order; queryOrder below takes the same pair.
     */
    public void prePay(String id, String state){MainModel.getInstance().prePay(id, state);}

    public void queryOrder(String id, String state){MainModel.getInstance().queryOrder(id, state);}

    public void attention(String id){MainModel.getInstance().attention(id);}
    public void attentionStatus(String id){MainModel.getInstance().attentionStatus(id);}

    public void cancelAttention(String id){MainModel.getInstance().cancelAttention(id);}
    public void attentionList(){MainModel.getInstance().attentionList();}

    public void confirmService(String id){MainModel.getInstance().confirmService(id);}
    public void nurseInfo(String id){MainModel.getInstance().nurseInfo(id);}
    /**
     * The two scores are plain ints with no bounds check at this layer, so any limit on them must
     * come from the caller or the model.
     */
    public void evaluatePublish(String id, int professionScore, int serviceScore, String content, String flag){
        MainModel.getInstance().evaluatePublish(id, professionScore, serviceScore, content, flag);
    }
    /**
     * The nurse id and page number are both strings, as with getNurse.
     */
    public void evaluateQuery(String nurseId, String pageNo){MainModel.getInstance().evaluateQuery(nurseId, pageNo);}

    public void feedback(String feedback){ MainModel.getInstance().feedback(feedback);}
}
