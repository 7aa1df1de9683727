/*
 * Holds one review of a nurse read from JSON, with unknown properties ignored: who wrote it and
 * when, two scores, the text, and the service item it concerns. All fields are read-only Strings,
 * including the scores, so code that needs numbers has to parse them first.
 */
package com.lorvivan.nursinghomeuser.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 护士的服务评价
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Evaluate {
    // 评价人头像
    private String user_avatar;
    // 评价人
    private String user_name;
    // 评价时间
    private String create_time;
    // 专业能力评分
    private String pro_score;
    // 服务态度评分
    private String ser_score;
    // 评价内容
    private String details;
    // 服务项目名称
    private String task_name;
    // 服务项目图片
    private String ser_img;
    // 服务项目id
    private String ser_id;

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPro_score() {
        return pro_score;
    }

    public String getSer_score() {
        return ser_score;
    }

    public String getDetails() {
        return details;
    }

    public String getTask_name() {
        return task_name;
    }

    public String getSer_img() {
        return ser_img;
    }

    public String getSer_id() {
        return ser_id;
    }
}
