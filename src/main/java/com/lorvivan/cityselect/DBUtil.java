/*
 * Reads City rows from table T_City, sorted by NameSort, filling each City's name from CityName
 * and its pinyin from NameSort. It returns either all rows or those whose CityName or NameSort
 * contains a search term.
 */
package com.lorvivan.cityselect;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lorvivan.cityselect.entity.City;

import java.util.ArrayList;
import java.util.List;

public class DBUtil {

    public static List<City> getCities(SQLiteDatabase db){
        String sql = "SELECT * FROM T_City ORDER BY NameSort";
        return getCities(db,sql);
    }

    public static List<City> getCitiesBy(SQLiteDatabase db, String name) {
        String sql ;
        // A null or empty term returns every city.
        if(TextUtils.isEmpty(name)){
            sql = "SELECT * FROM T_City ORDER BY NameSort";
        }else{
            // 转义单引号，防止拼接进 SQL 字面量时被注入
            String escaped = name.replace("'", "''");
            // Example: the term ab builds the condition CityName like '%ab%' or NameSort like
            // '%ab%'.
            sql = "SELECT * FROM T_City where CityName like '%" + escaped + "%' or " +
                    "NameSort like '%" + escaped + "%' ORDER BY NameSort";
        }

        return getCities(db,sql);
    }

    public static List<City> getCities(SQLiteDatabase db,String sql){
        List<City> cities = null;
        // An empty SQL string returns null instead of an empty list.
        if(!TextUtils.isEmpty(sql)){
            Cursor cursor = db.rawQuery(sql, null);
            cities = new ArrayList<>();
            while (cursor.moveToNext()) {
                City city = new City();
                // Each row becomes a new City, and rows keep the query's order.
                String name = cursor.getString(cursor.getColumnIndex("CityName"));
                String pinyin = cursor.getString(cursor.getColumnIndex("NameSort"));
                city.setName(name);
                city.setPinyin(pinyin);
                cities.add(city);
            }
            cursor.close();
        }
        return cities;
    }
}
