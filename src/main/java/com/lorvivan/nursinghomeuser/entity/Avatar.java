/*
 * Holds the avatar URL string that the server's JSON returns after an upload, ignoring any other
 * properties.
 */
package com.lorvivan.nursinghomeuser.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 上传头像后返回的头像地址
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Avatar {
    // 头像地址
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
