/*
 * Collects a help request's title, contact QQ and content, and posts them to
 * ApiPaths.appAddPaperHelp. onCreate binds the three edit fields and labels the right title-bar
 * button as submit. Pressing that button runs onRightClick, which checks the fields in turn and
 * shows a toast for the first empty one. Otherwise it shows a loading indicator and sends the
 * request. AddCallback then hides the progress and shows either the server's message or a network
 * error.
 */
package com.pelbenor.paperbox.activity.function.paperHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.model.BaseModel;

import butterknife.ButterKnife;
import unnamed.ApiClient;
import unnamed.ApiPaths;
import unnamed.ModelCallback;
import com.loopj.android.http.RequestParams;

public class PBPaperHelperAddActivity extends BaseActivity {
    EditText titleEdit;
    EditText qqEdit;
    EditText contentEdit;

    @Override
    public void onRightClick(View button) {
        super.onRightClick(button);
        final String title = titleEdit.getText().toString();
        final String qq = qqEdit.getText().toString();
        final String content = contentEdit.getText().toString();
        // The checks run title, then QQ, then content, so only the first empty field's prompt
        // appears. An empty title hides any complaint about the other two.
        if (title == null || title.length() == 0) {
            showToast("请输入求助标题");
            return;
        }
        if (qq == null || qq.length() == 0) {
            showToast("请输入联系QQ");
            return;
        }
        if (content == null || content.length() == 0) {
            showToast("请输入求助内容");
            return;
        }
        showLoading();
        RequestParams params = new RequestParams();
        params.put("title", title);
        // The QQ entry is sent under the key contact, not qq.
        params.put("contact", qq);
        params.put("content", content);
        // The callback receives this activity so it can update the screen when the response
        // arrives.
        ApiClient.post(ApiPaths.appAddPaperHelp, params, new AddCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_paperhelper_add);
        ButterKnife.bind(this);
        setTitleBar("新增求助");
        setRightButtonText("提交");
    }

    static class AddCallback implements ModelCallback {

        final PBPaperHelperAddActivity activity;

        AddCallback(PBPaperHelperAddActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(boolean success, BaseModel m) {
            // success reports whether a response model came back. m.isSuccess is the server's own
            // verdict, and either way its message is shown in an alert.
            activity.hideProgress();
            if (success) {
                if (m.isSuccess()) {
                    activity.showAlert(m.getMessage());
                } else
                    activity.showAlert(m.getMessage());
            } else activity.showNetworkError();
        }

    }
}
