/*
 * Code-to-label tables for form pickers (relation, sex, blood type, Rh, education, smoking,
 * drinking), plus lookups that turn a stored code back into its Chinese label. Every *Map method
 * builds a new HashMap on each call, so a caller can change the result without affecting other
 * callers. Every get* method sends its table and key through getValue, which gives the shared null
 * handling.
 */
package com.lorvivan.nursinghomeuser.map;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择器Options
 */
public class MapOptions {

    /**
     * 关系
     */
    public static Map<String, String> relationMap() {
        // Relation codes are two-digit strings that jump from 09 to 99. HashMap iteration order is
        // unspecified, so listing the entries does not follow code order.
        Map<String, String> map = new HashMap<>();
        map.put("01", "本人");
        map.put("02", "配偶");
        map.put("03", "子女");
        map.put("04", "孙子、孙女");
        map.put("05", "父母");
        map.put("06", "祖父母");
        map.put("07", "兄弟姐妹");
        map.put("08", "朋友");
        map.put("09", "亲戚");
        map.put("99", "其他");
        return map;
    }

    /**
     * 性别
     */
    public static Map<String, String> sexMap() {
        Map<String, String> map = new HashMap<>();
        // Sex codes start at "1", while the blood type, Rh, education, smoking and drinking codes
        // start at "0".
        map.put("1", "男");
        map.put("2", "女");
        return map;
    }

    /**
     * 血型
     */
    public static Map<String, String> bloodTypeMap() {
        Map<String, String> map = new HashMap<>();
        map.put("0", "A型");
        map.put("1", "B型");
        map.put("2", "AB型");
        map.put("3", "O型");
        map.put("4", "不详");
        return map;
    }

    /**
     * Rh
     */
    public static Map<String, String> rhTypeMap() {
        Map<String, String> map = new HashMap<>();
        map.put("0", "阴性");
        map.put("1", "阳性");
        map.put("2", "不详");
        return map;
    }

    /**
     * 教育程度
     */
    public static Map<String, String> educationMap() {
        Map<String, String> map = new HashMap<>();
        map.put("0", "小学");
        map.put("1", "初中");
        map.put("2", "中专/高中");
        map.put("3", "大专");
        map.put("4", "本科");
        map.put("5", "研究生及以上");
        return map;
    }

    /**
     * 吸烟
     */
    public static Map<String, String> smokeMap() {
        Map<String, String> map = new HashMap<>();
        map.put("0", "无");
        map.put("1", "有");
        return map;
    }

    /**
     * 喝酒
     */
    public static Map<String, String> drinkMap() {
        Map<String, String> map = new HashMap<>();
        map.put("0", "无");
        map.put("1", "偶尔");
        map.put("2", "经常");
        map.put("3", "每天");
        return map;
    }


    /**
     * Example: getDrink("2") returns 经常, and an unknown code such as "7" returns null.
     */
    public static String getDrink(String key) {
        return getValue(drinkMap(), key);
    }


    public static String getSmoke(String key) {
        return getValue(smokeMap(), key);
    }


    public static String getEducation(String key) {
        return getValue(educationMap(), key);
    }


    public static String getRhType(String key) {
        return getValue(rhTypeMap(), key);
    }

    /**
     * 血型
     */
    public static String getBloodType(String key) {
        return getValue(bloodTypeMap(), key);
    }


    public static String getSex(String key) {
        return getValue(sexMap(), key);
    }

    /**
     * 关系
     */
    public static String getRelation(String key) {
        return getValue(relationMap(), key);
    }

    /**
     * Returns null for a null or empty key and for any key missing from the map, so callers must
     * handle a null label. For example, getSex("") and getSex("3") both give null.
     */
    private static String getValue(Map<String, String> data, String key) {
        if (data != null && !TextUtils.isEmpty(key)) {
            return data.get(key);
        }
        return null;
    }
}
