/*
 * Login screen. It pre-fills phone and password from stored preferences, and the login button
 * sends the typed values to `LoginHelper`. On success it opens `PBTabMainActivity` and finishes.
 * Registration is started for result code 200, and the returned phone and password are copied into
 * the fields. A second back press within 2000 ms ends the process.
 */
package com.pelbenor.paperbox.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.activity.PBTabMainActivity;
import com.pelbenor.paperbox.model.PBLoginModel;

import unnamed.AppContext;
import unnamed.LoginCallback;
import unnamed.LoginHelper;
import unnamed.PrefKeys;

public class PBUserLogin extends BaseActivity {

    EditText phoneInput;

    EditText passwordInput;

    private Button loginButton;

    /**
     * Shows loading until the callback runs, then hides it on every outcome. A null model is
     * treated as a network error, and an unsuccessful model shows its message in a dialog.
     */
    public void login(final String phone, final String password) {
        showLoading();

        LoginHelper.login(phone, password, new LoginCallback() {
            @Override
            public void onLogin(PBLoginModel loginModel) {
                hideProgress();

                if (loginModel != null) {
                    if (loginModel.isSuccess()) {
                        Intent intent = new Intent(PBUserLogin.this, PBTabMainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        showDialogMessage(loginModel.getMessage());
                    }
                } else {
                    showNetworkError();
                }
            }
        });
    }

    public void didJumpRegisterButton(View sender) {
        // Request code 200 must match the check in `onActivityResult`.
        startActivityForResult(new Intent(this, PBUserRegister.class), 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The "phone" and "password" extras are the ones `PBUserRegister` puts on its result
        // intent after a successful registration.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                phoneInput.setText(data.getStringExtra("phone"));
                passwordInput.setText(data.getStringExtra("password"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActionBar().hide();

        setContentView(R.layout.activity_user_login);

        phoneInput = (EditText) findViewById(R.id.editText);
        passwordInput = (EditText) findViewById(R.id.editText2);

        loginButton = (Button) findViewById(R.id.button);

        phoneInput.setText(AppContext.get(PrefKeys.USERNAME));
        passwordInput.setText(AppContext.get(PrefKeys.PASSWORD));

        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phone = phoneInput.getText().toString();
                String password = passwordInput.getText().toString();

                login(phone, password);
            }
        });
    }

    private long lastBackTime = 0;

    /**
     * The first press, or any press more than 2000 ms after the last recorded one, shows a toast
     * and records the time. A press within 2000 ms exits. For example, presses at t and t+1500
     * exit, while t and t+2500 only show the toast twice. The key is consumed in both branches.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
