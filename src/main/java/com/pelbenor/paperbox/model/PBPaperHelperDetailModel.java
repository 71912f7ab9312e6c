package com.pelbenor.paperbox.model;

import java.io.Serializable;

/**
 * 论文帮手详情模型
 */
public class PBPaperHelperDetailModel implements Serializable {
    /**
     * Serializable, so the whole detail of plain strings can be serialized at once.
     */
    public String title; //标题
    public String content; //内容
    public String contact; //联系信息
    public String username; //用户名
    public String createTime; //创建时间
    public String endTime; //结束时间
}
