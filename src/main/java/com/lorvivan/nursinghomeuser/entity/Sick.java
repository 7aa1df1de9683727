/*
 * Holds a condition read from JSON plus a selected flag that list screens toggle while the user
 * picks conditions. Unlike the other entities it has setters, so it can also be built or changed
 * in code.
 */
package com.lorvivan.nursinghomeuser.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 病症
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Sick implements Serializable {
    // 病症id
    private String id;
    // 名称
    private String name;
    // 是否选中（选择病症时用）
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stays false unless set, including after JSON that lacks the key.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
