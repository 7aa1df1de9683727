/*
 * Builds the body of a new product order through setters. Unlike GoodsOrder, it refers to the
 * product and the address by plain strings, and it has no annotation for ignoring unknown
 * properties.
 */
package com.lorvivan.nursinghomeuser.entity;

/**
 * 提交的商品订单
 */
public class GoodsOrderSubmit {
    // 商品id
    private String goods_id;
    // 所选类型
    private String category;
    // 运费
    private String price_express;
    // 合计（含运费）
    private String price;
    // 数量
    private String amount;
    // 收货地址
    private String address;
    // 状态
    private String state;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPrice_express() {
        return price_express;
    }

    public void setPrice_express(String price_express) {
        this.price_express = price_express;
    }

    /**
     * Every field is a String, so totals such as price are worked out elsewhere and turned into
     * text before setPrice. Nothing here checks that price includes price_express.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
