/*
 * Holds one entry of the home screen list: the feature type it stands for, its title and detail
 * text, and an int image value, all set once through the constructor.
 */
package com.pelbenor.paperbox.model;

/**
 * 主页list模型
 */
public class PBHomeListModel {
    public FunType funType;
    public String title;
    public String detail;
    public int image;

    public PBHomeListModel(FunType funType, String title, String detail, int image) {
        this.funType = funType;
        this.title = title;
        this.detail = detail;
        this.image = image;
    }

    /**
     * 功能类型
     */
    public enum FunType {
        zhinengxuanti,
        wenxianyuedu,
        lunwenpigai,
        lunwenfenxiang,
        lunwenfabiao,
        yunpigai,
        lunwenqiuzhu
    }
}
