package com.pelbenor.paperbox.activity.mine;

import com.pelbenor.paperbox.model.BaseModel;

import java.util.Map;

import unnamed.StringCallback;

class PBMineCenterFragment$3 implements StringCallback {
    
    PBMineCenterFragment fragment;
    
    @Override
    public void onResult(boolean success, String content) {
        // A failed request leaves the labels unchanged. On success, only the "entity" map is
        // passed to showUserInfo.
        if(!success)
            return;
        Map map = BaseModel.getMapWithJsonString(content);
        Map entityMap = (Map)map.get("entity");
        fragment.showUserInfo(entityMap);
    }
}
