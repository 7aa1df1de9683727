/*
 * Plain serializable value for one city: name for display, pinyin as its sort text, and showLetter
 * as a flag for drawing a letter header. Both constructors leave showLetter false.
 */
package com.lorvivan.cityselect.entity;

import java.io.Serializable;

/**
 * A city of table T_City: its name (CityName) and the letter it sorts under (NameSort).
 * showLetter marks the first city of each letter in the list.
 */
public class City implements Serializable {

    private String name;

    private String pinyin;

    /**
     * False by default; only setShowLetter changes it.
     */
    private boolean showLetter;

    public City() {
    }

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isShowLetter() {
        return showLetter;
    }

    public void setShowLetter(boolean showLetter) {
        this.showLetter = showLetter;
    }
}
