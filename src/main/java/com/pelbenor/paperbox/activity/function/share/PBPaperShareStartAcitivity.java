/*
 * Shows an amount dialog as soon as the screen is created. Its OK button posts the paper id and
 * the typed text to the share endpoint. The server's message is shown as a toast, and only a reply
 * the model marks successful sets RESULT_OK and closes the screen. A failed request shows the
 * network error and leaves the screen open.
 */
package com.pelbenor.paperbox.activity.function.share;

import android.os.Bundle;

import com.loopj.android.http.RequestParams;
import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.activity.commonView.PBDialogOnceBox;
import com.pelbenor.paperbox.model.BaseModel;

import unnamed.ApiClient;
import unnamed.ApiPaths;
import unnamed.ModelCallback;

/**
 * Shares the paper given by the extras "paperid" and "title" at a price the user enters; on
 * success the result is RESULT_OK.
 */
public class PBPaperShareStartAcitivity extends BaseActivity {

    String paperId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_start);
        setTitleBar(getIntent().getStringExtra("title"));
        // Read once here and reused by every sharePaper call.
        paperId = getIntent().getStringExtra("paperid");

        PBDialogOnceBox box = new PBDialogOnceBox();
        box.setBoxType(PBDialogOnceBox.BoxType.sharePaperMoney);
        box.setOkListener(new PBDialogOnceBox.OnOkButtonListener() {
            @Override
            public void onOkClicked(PBDialogOnceBox dialog) {
                sharePaper(dialog.getInputEditText().getText().toString());
            }
        });
        box.show(getFragmentManager(), "share");
    }

    void sharePaper(String score) {
        RequestParams params = new RequestParams();
        params.put("paperid", paperId);
        params.put("score", score);
        showLoading();
        ApiClient.post(ApiPaths.activitySharePaper, params, new ModelCallback() {
            @Override
            public void onResult(boolean success, BaseModel model) {
                // Runs for every reply, so the loading indicator is dismissed whether or not the
                // request got through.
                hideProgress();
                if (success) {
                    showToast(model.getMessage());
                    // success only means the request completed, while isSuccess is the server's
                    // verdict. A refusal still shows its message but keeps the screen open for
                    // another try.
                    if (model.isSuccess()) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    showNetworkError();
                }
            }
        });
    }
}
