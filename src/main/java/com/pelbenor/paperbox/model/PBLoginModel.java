/*
 * Login response that inherits the status fields and adds a data block with portal names and the
 * user's department categories.
 */
package com.pelbenor.paperbox.model;

import java.util.ArrayList;

/**
 * 登录模型
 */
public class PBLoginModel extends BaseModel {
   public Data data;

   public class Data {
       public ArrayList<String> category; //所用门户
       public ArrayList<PBPaperCategoryModel> cates; //用户科系信息
   }
}
