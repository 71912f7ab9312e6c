/*
 * Screen for changing the account password. The title-bar right button checks the three inputs
 * and, only if they pass, posts the old and new password to the server. The inputs are set by
 * ButterKnife.bind in onCreate, so changePassword relies on onCreate having run first.
 */
package com.pelbenor.paperbox.activity.function.setting;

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

public class PBPasswordEditActivity extends BaseActivity {
    EditText oldPassword;
    EditText newPassword;
    EditText repeatPassword;

    /**
     * The checks run in order and stop at the first failure: an empty old password, then a new
     * password shorter than six characters, then a repeat that differs from the new one. For
     * example, a new password of "abc12" is rejected by the length check before the repeat is
     * compared.
     */
    private void changePassword() {
        String oldPwd = oldPassword.getText().toString();
        String newPwd = newPassword.getText().toString();
        String repeatPwd = repeatPassword.getText().toString();
        if(oldPwd.length() == 0) {
            showDialogMessage("请输入旧密码");
        }else if(newPwd.length() < 6) {
            showDialogMessage("新密码不得小于6位数！");
        }else if(!repeatPwd.equals(newPwd)) {
            showDialogMessage("两次输入的新密码不一致！");
        }else {
            RequestParams params = new RequestParams();
            params.put("oldPwd", oldPwd);
            params.put("newPwd", newPwd);
            showLoading();
            ApiClient.post(ApiPaths.checkChangePassword, params,
                    new ModelCallback() {
                        @Override
                        public void onResult(boolean success, BaseModel model) {
                            // The progress indicator is hidden before either branch so it never
                            // stays up. The server message is shown on every reply, and the screen
                            // closes only when the model reports success.
                            hideProgress();
                            if (success) {
                                showDialogMessage(model.getMessage());
                                if(model.isSuccess()) {
                                    finish();
                                }
                            }else {
                                showNetworkError();
                            }
                        }
                    });
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        changePassword();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_edit);
        ButterKnife.bind(this);
        setTitleBar("密码修改");
        setRightButtonText("保存");
    }



}
