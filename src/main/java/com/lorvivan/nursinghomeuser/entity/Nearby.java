/*
 * Pairs a nurse with a latitude and longitude read from JSON, ignoring unknown properties. Because
 * Nearby is Serializable, its nested Nurse must be Serializable too, and it is.
 */
package com.lorvivan.nursinghomeuser.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 附近的护士及其位置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Nearby implements Serializable {
    // 纬度
    private double latitude;
    // 经度
    private double longitude;
    // 护士
    private Nurse medic;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Nurse getMedic() {
        return medic;
    }
}
