/*
 * Handles the login response. On server-reported success, it stores the categories in the shared
 * user account, refreshes the balance and saves the credentials used. It then uploads the push
 * token when one is available. The caller's LoginCallback runs once in every path: it receives the
 * parsed model after any HTTP success, or null after a transport failure.
 */
package unnamed;

import com.loopj.android.http.RequestParams;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.pelbenor.paperbox.model.PBLoginModel;

final class LoginResponseHandler implements StringCallback {
    final String username;
    final String password;
    final LoginCallback callback;

    LoginResponseHandler(String username, String password, LoginCallback callback) {
        this.username = username;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isSuccess, String response) {
        if (isSuccess) {
            final PBLoginModel model = PBLoginModel.createWithJsonString(response, PBLoginModel.class);

            // A parsed model that reports failure still reaches the callback. Only then are the
            // account state and credentials left unchanged.
            if (model.isSuccess()) {
                UserAccount userAccount = UserAccount.getInstance();
                userAccount.categories = model.data.cates;
                userAccount.refreshBalance();

                // Saved here, after a confirmed success, so autoLogin never reuses credentials the
                // server rejected.
                AppContext.put(PrefKeys.USERNAME,  username);
                AppContext.put(PrefKeys.PASSWORD,  password);

                String token = XGPushConfig.getToken(XGPushManager.getContext());
                // Skipped when the token is null or equals the string "0". Either way, login
                // completes without the upload.
                if (token != null && !token.equals("0")) {
                    RequestParams params = new RequestParams();
                    params.put("token", token);
                    params.put("type", "2");

                    ApiClient.post(ApiPaths.checkReceiveToken, params, new TokenReceiveCallback(this));
                }
            }

            // Sent before the token upload answers, so the caller does not wait for it.
            callback.onLogin(model);
        } else {
            callback.onLogin(null);
        }
    }
}
