/*
 * Carries one patient record read from JSON, where each getter name gives the JSON key and unknown
 * keys are ignored. It is Serializable, so a whole record can be put into a Bundle or Intent
 * extra.
 */
package com.lorvivan.nursinghomeuser.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 就诊人
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Patient implements Serializable {
    // 就诊人id
    private String id;
    // 姓名
    private String name;
    // 身份证号
    private String idcard;
    // 性别 "1"男 "2"女
    private String sex;
    // 与本人关系 "01"~"99"
    private String relation;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    /**
     * Returns the raw code string, not a display label, so callers must map it themselves.
     */
    public String getSex() {
        return sex;
    }

    public String getRelation() {
        return relation;
    }
}
