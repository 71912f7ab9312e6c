package com.pelbenor.paperbox.activity.function.paperHelper;

import com.pelbenor.paperbox.model.BaseModel;

import unnamed.ModelCallback;

class PBPaperHelperAddActivity$1 implements unnamed.ModelCallback {

    final PBPaperHelperAddActivity activity;

    PBPaperHelperAddActivity$1(PBPaperHelperAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, BaseModel m) {
        activity.hideProgress();
        if (success) {
            if (m.isSuccess()) {
                activity.showAlert(m.getMessage());
            } else
                activity.showAlert(m.getMessage());
        } else activity.showNetworkError();
    }

}
