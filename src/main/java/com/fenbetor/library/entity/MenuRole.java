/*
 * Parcelable data holder for one menu entry: an id, module, display name, value, label, an icon
 * resource id and an added flag. The five-argument constructor leaves menuId null and added false
 * until their setters are called. writeToParcel and the Parcel constructor must handle the fields
 * in the same order (five strings, an int, a byte), and CREATOR uses that constructor to rebuild
 * single instances.
 */
package com.fenbetor.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuRole implements Parcelable {

    private String menuId;
    /**
     * 菜单模块
     */
    private String menuModule;
    /**
     * 菜单名称（以汉字或英文）
     */
    private String menuName;
    /**
     * 菜单名（以英文）
     */
    private String menuValue;
    /**
     * 菜单标签
     */
    private String menuLab;
    /**
     * 图标
     */
    private int menuImgRes;
    /**
     * 是否已经加入
     */
    private boolean added;

    public MenuRole() {
    }

    public MenuRole(String menuModule, String menuName, String menuValue, String menuLab, int menuImgRes) {
        this.menuModule = menuModule;
        this.menuName = menuName;
        this.menuValue = menuValue;
        this.menuLab = menuLab;
        this.menuImgRes = menuImgRes;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuModule() {
        return menuModule;
    }

    public void setMenuModule(String menuModule) {
        this.menuModule = menuModule;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuValue() {
        return menuValue;
    }

    public void setMenuValue(String menuValue) {
        this.menuValue = menuValue;
    }

    public String getMenuLab() {
        return menuLab;
    }

    public void setMenuLab(String menuLab) {
        this.menuLab = menuLab;
    }

    public int getMenuImgRes() {
        return menuImgRes;
    }

    public void setMenuImgRes(int menuImgRes) {
        this.menuImgRes = menuImgRes;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in MenuRole(Parcel); a new field has to
        // go into both at the same position, or every later field is read into the wrong place.
        dest.writeString(this.menuId);
        dest.writeString(this.menuModule);
        dest.writeString(this.menuName);
        dest.writeString(this.menuValue);
        dest.writeString(this.menuLab);
        dest.writeInt(this.menuImgRes);
        // The flag is stored as byte 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.added ? (byte) 1 : (byte) 0);
    }

    public MenuRole(Parcel in) {
        this.menuId = in.readString();
        this.menuModule = in.readString();
        this.menuName = in.readString();
        this.menuValue = in.readString();
        this.menuLab = in.readString();
        this.menuImgRes = in.readInt();
        this.added = in.readByte() != 0;
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to recreate instances;
     * newArray returns an array of the requested size with null entries.
     */
    public static final Creator<MenuRole> CREATOR = new Creator<MenuRole>() {
        @Override
        public MenuRole createFromParcel(Parcel source) {
            return new MenuRole(source);
        }

        @Override
        public MenuRole[] newArray(int size) {
            return new MenuRole[size];
        }
    };
}
