/*
 * Holds one product read from JSON, with unknown properties ignored, and exposes only getters.
 * Serializable lets a whole Goods be written out with Java serialization.
 */
package com.lorvivan.nursinghomeuser.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 护理用品
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Goods implements Serializable {
    // 商品id
    private String id;
    // 名称
    private String name;
    // 介绍
    private String introduce;
    // 价格
    private String price;
    // 原价
    private String price_original;
    // 快递费
    private String price_express;
    // 销量
    private String sale;
    // 库存
    private String stock;
    // 图片地址
    private String url;
    // 可选类型，多个以";"分隔
    private String category;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    /**
     * Prices, sales and stock are all Strings, so any arithmetic needs parsing first and fails on
     * a non-numeric value.
     */
    public String getPrice() {
        return price;
    }

    public String getPrice_original() {
        return price_original;
    }

    public String getPrice_express() {
        return price_express;
    }

    public String getSale() {
        return sale;
    }

    public String getStock() {
        return stock;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory() {
        return category;
    }
}
