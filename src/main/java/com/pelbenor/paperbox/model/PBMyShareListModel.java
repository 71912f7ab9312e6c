/*
 * One row of the user's share list, with its ids, view and count totals, and scores kept as
 * strings.
 */
package com.pelbenor.paperbox.model;

/**
 * 我的分享list模型
 */
public class PBMyShareListModel {
    public String createTime;
    public String paperid;
    public String shareid;
    public String title;
    public int viewConut;
    public String score;
    public String totalScore;
    public int didCount;
}
