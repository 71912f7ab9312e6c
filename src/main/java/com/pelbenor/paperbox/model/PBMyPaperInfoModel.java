/*
 * Describes one of the user's papers with integer status codes, and static maps that turn the
 * server's status keywords into those codes. The isCan methods compare the instance fields with
 * map entries to decide which actions the paper allows. Each key looked up must be present in its
 * map, because get returns null and unboxing that null throws.
 */
package com.pelbenor.paperbox.model;

import java.util.HashMap;
import java.util.Map;

public class PBMyPaperInfoModel {
    public String id; // 论文id

    public String title; // 标题

    /**
     * CK 检测
     */
    // 0 未检测
    // 1 已检测
    // 2 检测中
    public int ckstatus;
    /**
     * Maps detection keywords to ckstatus codes. It is filled in the second static block below.
     */
    public static Map<String, Integer> DetectionStatus = new HashMap<>();

    public static Map<String, Integer> ShareStatus = new HashMap<>();
    static {
        ShareStatus.put("not", 0);
        ShareStatus.put("yes", 1);
    }

    static {
        DetectionStatus.put("not", 0); //not -> 未检测
        DetectionStatus.put("end", 1); //end -> 已检测
        DetectionStatus.put("ing", 2); //ing -> 检测中
        // Both ing and pubing count as running, so the ability checks reject ckstatus values 2 and
        // 3.
        DetectionStatus.put("pubing", 3); //pubing -> 检测中
    }

    /**
     * 指导老师纠错
     * 无
     * 进行中
     * 完成
     */
    public int correctStatus;
    public static Map<String, Integer> CorrectStatus = new HashMap<>();
    static {
        CorrectStatus.put("not", 0);
        CorrectStatus.put("ing", 1);
        CorrectStatus.put("end", 2);
    }

    /**
     * 指导老师纠错进度
     */
    public String correctSchedule;

    public String status; //状态

    public String createTime; // 上传时间
    // 0 未提交
    // 1 已提交
    // 2 提交中
    public int transStatus; //提交状态
    /**
     * Maps submit keywords to transStatus codes: 0 means not submitted and 2 means submitting.
     */
    public static Map<String, Integer> TransStatus = new HashMap<>();
    static {
        TransStatus.put("not", 0);
        TransStatus.put("yes", 1);
        TransStatus.put("ing", 2);
    }

    public float score; //论文分值

    public int pubStatus;
    //发表状态（无、提交中、提交失败、提交成功、一审、二审、发表完成）
    public static Map<String, Integer> PublishStatus = new HashMap<>();
    static {
        PublishStatus.put("weituogao", 0);
        PublishStatus.put("tougaozhong", 1);
        PublishStatus.put("tougaoshibai", 2);
        PublishStatus.put("tougaochenggong", 3);
        PublishStatus.put("yisheng", 4);
        PublishStatus.put("ersheng", 5);
        PublishStatus.put("fabiaowancheng", 6);
    }
    public String pubStatusName; //发表状态名称

    /**
     * 0 未分享
     * 1 已分享
     */
    public int shareStatus;
    public String shareStatusName; //分享状态名称

    public double copyRate;
    public int count; //稿件累加次数

    public boolean isCanLowerRepeatRate() {
        // Worked example: transStatus 1, ckstatus 1, correctStatus 0 and copyRate 0.2 give true.
        // The same values with copyRate 0.1 give false, because the rate must reach 0.11.
        return transStatus != TransStatus.get("not") && transStatus != TransStatus.get("ing") &&
               ckstatus != DetectionStatus.get("ing") && ckstatus!= DetectionStatus.get("pubing") &&
               copyRate >= 0.11 && correctStatus != CorrectStatus.get("ing");
    }

    public boolean isCanPublish() {
        return true;
    }

    public boolean isCanShare() {
        // Only the submit status decides the result here, since the share-status part yields true
        // in both branches.
        return transStatus != TransStatus.get("not") && transStatus != TransStatus.get("ing") &&
                (shareStatus == ShareStatus.get("yes") ? true : true);
    }

    public boolean isCanDetection() {
        // Same conditions as isCanLowerRepeatRate except for the copyRate threshold: the paper
        // must be submitted, not being detected and not under teacher correction.
        return transStatus != TransStatus.get("not") && transStatus != TransStatus.get("ing") &&
                ckstatus != DetectionStatus.get("ing") && ckstatus!= DetectionStatus.get("pubing") &&
                correctStatus != CorrectStatus.get("ing");
    }

}
