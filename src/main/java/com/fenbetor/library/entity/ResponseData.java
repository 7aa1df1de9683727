/*
 * Jackson-bound envelope for server replies. Unknown JSON properties are skipped instead of
 * failing the parse, and the mapper fills each field through its setter.
 */
package com.fenbetor.library.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 服务器返回的统一数据格式 {code, msg, data}
 * code "0"（或 "800"）表示成功，其余为失败，msg 为失败时给用户看的提示，data 为具体数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseData {
    // 返回码
    private String code;
    // 提示信息
    private String msg;
    // 数据
    private Object data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Jackson fills an Object field with maps, lists and scalars, so callers must convert data to
     * their own types.
     */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
