/*
 * Carries a paper's preview data: id, title, link list, document count and price. It is
 * Serializable so it can travel in an Intent or Bundle.
 */
package com.pelbenor.paperbox.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 文献预览模型
 */
public class PBLiteraturePreviewModel implements Serializable {
    public String paperid; //论文ID
    public String title; //标题
    public ArrayList<String> urls; //URL地址
    public int count; //文献数
    public double price; //价格
}
