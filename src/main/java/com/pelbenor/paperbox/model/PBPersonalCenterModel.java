/*
 * Profile summary for the personal center: identity, avatar, score, order count, and paper counts
 * split by check state.
 */
package com.pelbenor.paperbox.model;

/**
 * 个人中心模型
 */
public class PBPersonalCenterModel {
    public String headImg;
    public int orderCount;
    public float score;
    public String nickname;
    public String username;
    public int notCheck;
    public int checking;
    public int checked;
}
