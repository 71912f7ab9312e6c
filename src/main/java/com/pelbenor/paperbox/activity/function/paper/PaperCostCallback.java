/*
 * Handles a server reply by hiding the activity's progress. If the request failed it shows a
 * network error; on a successful reply it parses count and money from the JSON entity object.
 */
package com.pelbenor.paperbox.activity.function.paper;

import com.pelbenor.paperbox.model.BaseModel;

import java.util.Map;

import unnamed.ModelCallback;

/**
 * 新建论文
 */
class PaperCostCallback implements ModelCallback {
	final PBNewPaperAcitivity activity;
	PaperCostCallback(PBNewPaperAcitivity activity){
		this.activity=activity;
		
	}
	@Override
	public void onResult(boolean success,BaseModel model){
		activity.hideProgress();
		if (success) {
			if (model.isSuccess()) {
				Map<String, Object> map = BaseModel
						.getMapWithJsonString(model.jsonString);
				// A missing entity, count or money, or a non-numeric value, throws out of
				// onResult.
				Map entity = (Map) map.get("entity");
				Integer.parseInt(entity.get("count").toString());
				Float.parseFloat(entity.get("money").toString());
			}
			
		} else {
			activity.showNetworkError();
		}
	}
}
