/*
 * Holds a nurse's profile and statistics read from JSON, with unknown properties ignored, and
 * exposes only getters. It is Serializable, so it can be written out as part of a serialized
 * Nearby or AppointForm.
 */
package com.lorvivan.nursinghomeuser.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 护士
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Nurse implements Serializable {
    // 护士id
    private String id;
    // 账号（聊天用）
    private String username;
    // 姓名
    private String name;
    // 头像地址
    private String avatar;
    // 从业经历
    private String experience;
    // 医院
    private String hospital;
    // 科室
    private String department;
    // 擅长
    private String skills;
    // 接单数
    private String task_count;
    // 粉丝数
    private String fans_count;
    // 好评率（0~1）
    private String praise_rate;
    // 评价数
    private String eval_count;
    // 当前用户是否已关注 "1"已关注
    private String con_state;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getExperience() {
        return experience;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDepartment() {
        return department;
    }

    public String getSkills() {
        return skills;
    }

    public String getTask_count() {
        return task_count;
    }

    public String getFans_count() {
        return fans_count;
    }

    /**
     * A String fraction between 0 and 1. To get a percentage, parse it and multiply by 100; for
     * example, "0.95" gives 95.
     */
    public String getPraise_rate() {
        return praise_rate;
    }

    public String getEval_count() {
        return eval_count;
    }

    /**
     * Compare the value against "1"; it is null when the JSON leaves it out.
     */
    public String getCon_state() {
        return con_state;
    }
}
