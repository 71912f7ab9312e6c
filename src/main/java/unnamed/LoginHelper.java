/*
 * Starts a login either with credentials stored in app preferences or with given ones. The result
 * reaches the caller through LoginResponseHandler. That handler saves the credentials only after
 * the server reports success.
 */
package unnamed;

import com.loopj.android.http.RequestParams;

public class LoginHelper {

    public static void autoLogin(LoginCallback callback) {
        String username = AppContext.get(PrefKeys.USERNAME);
        String password = AppContext.get(PrefKeys.PASSWORD);

        // If either stored value is empty, the callback gets null at once and no request is sent.
        if (username.length() == 0 || password.length() == 0) {
            callback.onLogin(null);
        } else {
            login(username, password, callback);
        }
    }

    public static void login(String username, String password, LoginCallback callback) {
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("password", password);
        // Goes through ApiClient.post, so this request is also wrapped by ReloginRetryHandler.
        ApiClient.post(ApiPaths.checkLogin, params, new LoginResponseHandler(username, password, callback));
    }
}
