package com.pelbenor.paperbox.model;

/**
 * Page info of a paged reply; the rows themselves are under pageResults.
 */
public class PBPagesModel extends BaseModel {
    public int page;
    public int totalPage;
}
