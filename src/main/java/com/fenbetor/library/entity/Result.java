/*
 * Plain key/value pair for option lists. The no-argument constructor and setters let it be created
 * empty and filled in later.
 */
package com.fenbetor.library.entity;

/**
 * 选项结果：key为提交的值，value为显示的文字
 */
public class Result {

    private String key;
    private String value;

    public Result() {
    }

    public Result(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
