/*
 * Screen for viewing and editing the user's nickname and email. onCreate binds the inputs and at
 * once requests the current profile, whose "entity" part fills both fields. The title-bar right
 * button then validates the edited values and posts them. Each request shows a loading indicator
 * and hides it first thing in its callback, and a network failure is reported apart from a
 * server-side rejection.
 */
package com.pelbenor.paperbox.activity.function.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.model.BaseModel;
import com.pelbenor.paperbox.model.PBUserInfoModel;

import butterknife.ButterKnife;
import unnamed.ApiClient;
import unnamed.ApiPaths;
import unnamed.ModelCallback;
import com.loopj.android.http.RequestParams;
import unnamed.Validator;

public class PBUserInfoEditAcitivty extends BaseActivity {
    EditText nicknameInput;
    EditText emailInput;

    /**
     * A nickname is required and the email is optional. An empty email passes and is left out of
     * the request, while a non-empty one must pass Validator.isValidEmail.
     */
    private void saveUserInfo() {
        String nickname = nicknameInput.getText().toString();
        String email = emailInput.getText().toString();
        if(nickname.length() == 0) {
            showDialogMessage("请填写昵称！");
        }else if(email.length() != 0 && !Validator.isValidEmail(email)){
            showDialogMessage("请输入合法邮箱！");
        }else {
            showLoading();
            RequestParams params = new RequestParams();
            params.put("nickName", nickname);
            if(email.length() != 0) {
                params.put("email", email);
            }
            ApiClient.post(ApiPaths.checkUpdateUserMessage, params,
                    new ModelCallback(){
                        @Override
                        public void onResult(boolean success, BaseModel model) {
                            hideProgress();
                            if(success) {
                                // Both outcomes show the server message, through showAlert on
                                // success and showDialogMessage on rejection. The screen stays
                                // open in both cases.
                                if(model.isSuccess()) {
                                    showAlert(model.getMessage());
                                }else {
                                    showDialogMessage(model.getMessage());
                                }
                            }else {
                                showNetworkError();
                            }
                        }
                    });
        }
    }

    private void loadUserInfo() {
        showLoading();
        ApiClient.post(ApiPaths.checkUserMessage, null, new ModelCallback() {
            @Override
            public void onResult(boolean success, BaseModel model) {
                hideProgress();
                if (success) {
                    if (model.isSuccess()) {
                        // The user record sits under the "entity" key of the response JSON. It is
                        // taken out as a string, parsed into PBUserInfoModel, and then its
                        // nickname and email are copied into the inputs.
                        String userInfoJson = BaseModel.getJsonStringWithJson(model.jsonString, "entity");
                        PBUserInfoModel userinfo = BaseModel.createWithJsonString(userInfoJson, PBUserInfoModel.class);
                        nicknameInput.setText(userinfo.nickName);
                        emailInput.setText(userinfo.email);
                    }else {
                        // A rejected load leaves the inputs as they were and only shows the server
                        // message.
                        showDialogMessage(model.getMessage());
                    }
                } else {
                    showNetworkError();
                }
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        saveUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_userinfo);
        ButterKnife.bind(this);
        setTitleBar("用户资料");
        setRightButtonText("保存");
        // Loading starts after bind, so the input fields exist when the response fills them.
        loadUserInfo();
    }



}
