/*
 * Holds one product order read from JSON, with unknown properties ignored. The full Goods is
 * nested inside, and total, category, amount, freight and state are read-only Strings.
 */
package com.lorvivan.nursinghomeuser.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 商品订单
 * 状态 state：1（未付款） 2（已付款） 3（已发货） 4（待评价） 5（已完成）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsOrder {
    // 订单id
    private String id;
    // 合计（含运费）
    private String price;
    // 商品
    private Goods goods;
    // 所选类型
    private String category;
    // 数量
    private String amount;
    // 运费
    private String price_express;
    // 状态
    private String state;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public Goods getGoods() {
        return goods;
    }

    public String getCategory() {
        return category;
    }

    public String getAmount() {
        return amount;
    }

    public String getPrice_express() {
        return price_express;
    }

    /**
     * Compare the state as a string such as "1", not as a number.
     */
    public String getState() {
        return state;
    }
}
