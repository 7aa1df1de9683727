/*
 * Pairs a relation code with its display name. Instances sort by code, so a list of options can be
 * ordered with Collections.sort.
 */
package com.lorvivan.nursinghomeuser.entity;

/**
 * 与本人的关系选项（key 为关系代码）
 * 按 key 排序
 */
public class Relative implements Comparable<Relative> {
    // 关系代码
    private String key;
    // 关系名称
    private String value;

    public Relative(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int compareTo(Relative another) {
        // Compares code strings character by character: "02" sorts before "10", but an unpadded
        // "9" would sort after "10". A null key throws here.
        return key.compareTo(another.getKey());
    }
}
