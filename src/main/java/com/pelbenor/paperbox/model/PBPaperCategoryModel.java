package com.pelbenor.paperbox.model;

/**
 * 论文科系模型
 */
public class PBPaperCategoryModel {
    /**
     * Also used in PBLoginModel.Data.cates.
     */
    public String code; //代码
    public String name; //名称
}
