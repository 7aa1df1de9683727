/*
 * Holds one address read from JSON, with unknown properties ignored, and orders addresses so the
 * default one comes first. Only if_default can be changed after reading. Serializable lets a whole
 * Address be written out with Java serialization.
 */
package com.lorvivan.nursinghomeuser.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 服务/收货地址
 * 按默认地址在前排序
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Address implements Serializable, Comparable<Address> {
    // 地址id
    private String id;
    // 所在区域（地图选点的名称）
    private String addr;
    // 详细地址
    private String address;
    // 经度
    private double longitude;
    // 纬度
    private double latitude;
    // 是否默认地址 "1"是 "0"否
    private String if_default;

    public String getId() {
        return id;
    }

    public String getAddr() {
        return addr;
    }

    public String getAddress() {
        return address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getIf_default() {
        return if_default;
    }

    public void setIf_default(String if_default) {
        this.if_default = if_default;
    }

    /**
     * 默认地址排在前面，其余保持原顺序
     */
    @Override
    public int compareTo(Address another) {
        // Only the exact string "1" counts as default, so null or any other value is treated as
        // not default. For example, a "1" address compared with a "0" one returns -1 and sorts
        // first. Two non-default addresses return 0, so a stable sort keeps their order.
        boolean isDefault = "1".equals(if_default);
        boolean anotherDefault = "1".equals(another.getIf_default());
        if (isDefault == anotherDefault) {
            return 0;
        }
        return isDefault ? -1 : 1;
    }
}
