/*
 * Plain holder for a shared paper's title, content, score, author and creation time.
 */
package com.pelbenor.paperbox.model;

/**
 * 分享论文详情模型
 */
public class PBSharePaperDetailModel {
    public String title;
    public String content;
    public float score;
    public String author;
    public String createTime;
}
