/*
 * Converts between objects and JSON text with one shared Jackson mapper, configured so that
 * unknown JSON fields are ignored instead of failing the read. Every method turns errors into a
 * printed stack trace and a null result, so callers must check for null.
 */
package com.lorvivan.nursinghomeuser.util;

import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Json 转换工具
 * 读取时忽略实体中没有的字段；空串或无法解析的内容返回 null
 */
public class JacksonUtil {

    private static final ObjectMapper mMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * 对象转json，失败返回 null
     */
    public static String toJson(Object object) {
        try {
            return mMapper.writeValueAsString(object);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * json转对象
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Null or empty input returns null before Jackson is called.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return mMapper.readValue(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * json转带泛型的对象，如 List<T>
     */
    public static <T> T fromJson(String json, TypeReference<T> typeReference) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The TypeReference keeps the generic element type that a plain Class cannot carry, so
            // a List<T> comes back with T elements rather than maps.
            return mMapper.readValue(json, typeReference);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
