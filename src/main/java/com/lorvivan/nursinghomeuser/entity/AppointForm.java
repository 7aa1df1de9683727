/*
 * Carries one appointment in both directions. Setters fill the ids, time, description, count,
 * price, state and tool flag for submitting. The server's JSON also supplies the id, the
 * timestamps and the nested service, address, patient, nurse and disease objects, none of which
 * have setters. Unknown JSON properties are ignored. Lists of forms sort newest first by
 * create_time through compareTo. The sameTime flag is set later by list code and plays no part in
 * the ordering.
 */
package com.lorvivan.nursinghomeuser.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 预约单（提交的表单与服务器返回的预约记录）
 * 状态 state：0（已失效） 1（未付款） 2（已付款） 3（待服务） 4（待评价） 5（已完成）
 * 按创建时间排序，新的在前
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppointForm implements Serializable, Comparable<AppointForm> {
    // 预约单id
    private String id;
    // 指定护士id
    private String medic_id;
    // 服务项目id
    private String service_id;
    // 服务地址id
    private String address_id;
    // 预约时间
    private String appointment_time;
    // 就诊人id
    private String patient_id;
    // 病症id，多个以";"分隔
    private String disease_id;
    // 病情描述
    private String detail;
    // 次数
    private int amount;
    // 总价
    private int price;
    // 状态
    private String state;
    // 是否自带工具 "1"是 "0"否
    private String hastool;
    // 创建时间
    private String create_time;
    // 付款时间
    private String pay_time;
    // 完成时间
    private String end_time;
    // 服务项目
    private ServiceDetails service;
    // 服务地址
    private Address address;
    // 就诊人
    private Patient patient;
    // 接单护士
    private Nurse medic;
    // 病症
    private List<Sick> diseases;
    // 是否与上一条同一天创建（列表显示用）
    private boolean sameTime;

    /**
     * There is no setter, so the id comes only from the server's JSON.
     */
    public String getId() {
        return id;
    }

    public String getMedic_id() {
        return medic_id;
    }

    public void setMedic_id(String medic_id) {
        this.medic_id = medic_id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    /**
     * Several ids share this one string, so callers split or join on ";" instead of using a list.
     * The separate diseases list holds Sick objects from the server.
     */
    public String getDisease_id() {
        return disease_id;
    }

    public void setDisease_id(String disease_id) {
        this.disease_id = disease_id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Defaults to 0 when neither JSON nor setAmount supplies it. price is a plain int in the same
     * way, unlike the String prices in Goods.
     */
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Kept as a String, so compare it with values such as "1" rather than with numbers.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getHastool() {
        return hastool;
    }

    public void setHastool(String hastool) {
        this.hastool = hastool;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public ServiceDetails getService() {
        return service;
    }

    public Address getAddress() {
        return address;
    }

    public Patient getPatient() {
        return patient;
    }

    public Nurse getMedic() {
        return medic;
    }

    public List<Sick> getDiseases() {
        return diseases;
    }

    /**
     * Starts false and compareTo ignores it. Because it depends on the previous entry, it has to
     * be set again after the list order changes.
     */
    public boolean isSameTime() {
        return sameTime;
    }

    public void setSameTime(boolean sameTime) {
        this.sameTime = sameTime;
    }

    /**
     * 按创建时间倒序，没有创建时间的排在最后
     */
    @Override
    public int compareTo(AppointForm another) {
        // Compares the other form's time against this one's, which reverses natural string order,
        // so the later string sorts first. Example: with this create_time "10" and the other "09",
        // "09".compareTo("10") is negative and this form comes first. A form without create_time
        // returns 1 against a dated one and sinks to the end, and two undated forms are equal. The
        // order is plain string order, so it matches time order only when all create_time strings
        // share one fixed-width layout.
        String time = another.getCreate_time();
        if (create_time == null) {
            return time == null ? 0 : 1;
        }
        if (time == null) {
            return -1;
        }
        return time.compareTo(create_time);
    }
}
