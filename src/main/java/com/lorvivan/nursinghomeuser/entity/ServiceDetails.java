/*
 * Holds one service item's details as read from JSON, with unknown keys skipped. It is
 * Serializable, so the object can travel in an Intent or Bundle.
 */
package com.lorvivan.nursinghomeuser.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 服务项目详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceDetails implements Serializable {
    // 服务id
    private String id;
    // 名称
    private String name;
    // 服务类别名称
    private String type_name;
    // 简介
    private String introduction;
    // 单价
    private int price;
    // 服务详情
    private String detail;
    // 图片地址
    private String img_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType_name() {
        return type_name;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * The price is an int, and a response without a price key leaves it at the default 0.
     */
    public int getPrice() {
        return price;
    }

    public String getDetail() {
        return detail;
    }

    public String getImg_url() {
        return img_url;
    }
}
