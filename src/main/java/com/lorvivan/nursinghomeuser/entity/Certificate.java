/*
 * Describes one image to upload or read back. Setters fill its slot number, task id, content, file
 * name and extension before upload; url comes from the server's JSON, and unknown properties are
 * ignored.
 */
package com.lorvivan.nursinghomeuser.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 预约时上传的病例/证书图片
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Certificate {
    // 图片序号 "1"~"4"
    private String no;
    // 预约单id
    private String task_id;
    // 图片内容（Base64）
    private String img;
    // 文件名
    private String name;
    // 文件类型（扩展名）
    private String type;
    // 图片地址（服务器返回）
    private String url;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * There is no setter, so url stays null on an object built locally for upload.
     */
    public String getUrl() {
        return url;
    }
}
