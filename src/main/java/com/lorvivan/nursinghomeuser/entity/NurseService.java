/*
 * Holds one nursing service item read from JSON, ignoring unknown properties. imgId is the only
 * settable field and stays 0 until setImgId assigns a local icon.
 */
package com.lorvivan.nursinghomeuser.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 护理服务项目
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NurseService {
    // 服务id
    private String id;
    // 名称
    private String name;
    // 简介
    private String introduction;
    // 图标资源id（本地）
    private int imgId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
