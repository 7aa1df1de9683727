/*
 * Holds the trade number and price read from a payment-result query as strings. Unknown JSON keys
 * are skipped, and the values are only exposed through getters.
 */
package com.lorvivan.nursinghomeuser.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 支付结果查询返回的订单信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderInfo {
    // 交易单号
    private String out_trade_no;
    // 金额
    private String price;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPrice() {
        return price;
    }
}
