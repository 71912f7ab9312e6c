package com.pelbenor.paperbox.model;

/**
 * 用户信息模型
 */
public class PBUserInfoModel {
    public String headImg; //头像
    public String nickName; //昵称
    public String username; //用户名
    public String email; //邮箱
    /**
     * id is a String, like the paper and share ids in the other models.
     */
    public String id; //ID
}
