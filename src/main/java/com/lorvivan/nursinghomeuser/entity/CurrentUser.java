/*
 * Holds the signed-in user's profile parsed from JSON, with unknown properties ignored. Every
 * field except username has a setter, so profile edits can be applied to the same object. The
 * nested address is a full Address object, not an id.
 */
package com.lorvivan.nursinghomeuser.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 当前登录用户
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrentUser {
    // 账号（手机号）
    private String username;
    // 昵称
    private String nickname;
    // 姓名
    private String name;
    // 身份证号
    private String idcard;
    // 性别 "1"男 "2"女
    private String sex;
    // 电话
    private String tel;
    // 身高
    private String height;
    // 体重
    private String weight;
    // 头像地址
    private String avatar;
    // 默认地址
    private Address address;

    /**
     * The account name has no setter, so it stays as it was read.
     */
    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    /**
     * Returned as the raw code string; callers map it to display text themselves.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Height and weight are Strings, so they carry no unit or numeric check here.
     */
    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
