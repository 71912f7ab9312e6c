/*
 * Registration screen. "Send code" validates the phone, requests a verification code and, on
 * success, runs a countdown that keeps the send button disabled. "Register" validates phone,
 * password length and code, then posts all three. On success it returns phone and password to the
 * caller as its result and finishes. `countdownTimer` and `countdown` are the shared state between
 * the send handler, its ticks and `onDestroy`.
 */
package com.pelbenor.paperbox.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.model.BaseModel;

import java.util.Timer;

import butterknife.ButterKnife;
import unnamed.ApiClient;
import unnamed.ApiPaths;
import unnamed.CountdownListener;
import unnamed.ModelCallback;
import com.loopj.android.http.RequestParams;
import unnamed.TimerHelper;
import unnamed.Validator;

public class PBUserRegister extends BaseActivity {

    EditText phoneInput;

    EditText passwordInput;

    EditText codeInput;

    TextView countdownText;

    Button sendCodeButton;

    /**
     * Non-null only while a countdown runs; it is set from `TimerHelper.schedule` and nulled when
     * the count reaches zero.
     */
    Timer countdownTimer;
    /**
     * Ticks left in the countdown, reset to 300 when it ends.
     */
    int countdown = 300;

    public void didBackLoginButton(View sender) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActionBar().hide();

        setContentView(R.layout.activity_user_register);
        ButterKnife.bind(this);

        countdownText.setVisibility(View.INVISIBLE);
    }

    /**
     * Cancels a running countdown so its ticks stop touching this screen's views after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Checks run in order: phone format, then password length 6 to 15 inclusive, then a non-empty
     * code. The first failure shows a toast and returns without a request. For example, a
     * 5-character password is rejected as too short, and 16 characters as too long.
     */
    public void onRegister(View sender) {
        final String phone = phoneInput.getText().toString();

        if (Validator.isValidPhone(phone) == false) {
            showToast("请输入正确的手机号码");
            return;
        }

        final String password = passwordInput.getText().toString();
        if (password.length() < 6) {
            showToast("密码大于等于6位！");
            return;
        }
        if (password.length() > 15) {
            showToast("密码不能大于15位！");
            return;
        }

        final String code = codeInput.getText().toString();
        if (code.length() < 1) {
            showToast("请填写验证码");
            return;
        }

        showLoading();

        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);

        ApiClient.post(ApiPaths.checkRegister, params, new ModelCallback() {
            @Override
            public void onResult(boolean isCheckSuccess, BaseModel model) {

                hideProgress();

                if (isCheckSuccess) {
                    if (model.isSuccess()) {
                        showToast(model.getMessage());

                        // Reuses the intent that started this screen as the result data;
                        // `PBUserLogin` reads the "phone" and "password" extras from it.
                        Intent intent = getIntent();
                        intent.putExtra("phone", phone);
                        intent.putExtra("password", password);

                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        showToast(model.getMessage());
                    }
                } else {
                    showNetworkError();
                }
            }
        });
    }

    /**
     * The button is disabled before validation and re-enabled on every failure path. After a
     * successful send it stays disabled until the countdown reaches zero.
     */
    public void onSendYanzhengma(View sender) {
        sendCodeButton.setClickable(false);

        final String phone = phoneInput.getText().toString();

        if (Validator.isValidPhone(phone) == false) {
            sendCodeButton.setClickable(true);

            showToast("请输入正确的手机号码");
            return;
        }

        showLoading();

        ApiClient.post(ApiPaths.checkSendPhoneMsg, ApiClient.createParams("phone", phone), new ModelCallback() {
            @Override
            public void onResult(boolean isCheckSuccess, BaseModel model) {
                hideProgress();

                if (isCheckSuccess) {
                    if (model.isSuccess()) {
                        showAlert(model.getMessage());

                        countdownText.setVisibility(View.VISIBLE);
                        sendCodeButton.setText("");
                        // Each tick shows the current value and then decrements it. The first tick
                        // shows 300; the tick that shows 1 drops the count to 0 and triggers the
                        // reset. So the display runs from 300 down to 1 before "发送" returns.
                        countdownTimer = TimerHelper.schedule(1000, new CountdownListener() {
                            @Override
                            public void onTick(int timerCount) {
                                countdownText.setText(String.format("%d", countdown));
                                countdown--;

                                if (countdown <= 0) {
                                    sendCodeButton.setText("发送");
                                    countdownText.setVisibility(View.INVISIBLE);
                                    sendCodeButton.setClickable(true);
                                    countdown = 300;

                                    // Cancelling and clearing here ensures `onDestroy` only
                                    // cancels a timer that is still running.
                                    countdownTimer.cancel();
                                    countdownTimer = null;
                                }

                            }
                        });
                    } else {
                        sendCodeButton.setClickable(true);
                        showDialogMessage(model.getMessage());
                    }
                } else {
                    sendCodeButton.setClickable(true);
                    showNetworkError();
                }
            }
        });

    }
}
