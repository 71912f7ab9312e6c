/*
 * Finishes the re-login step that ReloginRetryHandler starts. After a successful login, it resends
 * the original request with the same base URL, path, params and handler. After a failed or missing
 * login, it asks the main activity to log out, if that activity exists.
 */
package unnamed;

import com.pelbenor.paperbox.activity.PBTabMainActivity;
import com.pelbenor.paperbox.model.PBLoginModel;

class ReloginCallback implements LoginCallback {

    final ReloginRetryHandler retryHandler;

    ReloginCallback(ReloginRetryHandler retryHandler) {
        this.retryHandler = retryHandler;
    }

    @Override
    public void onLogin(PBLoginModel model) {
        if (model != null && model.isSuccess()) {
            // Resent through postTo, so the new request gets a fresh retry wrapper; another "120"
            // answer starts another login.
            ApiClient.postTo(retryHandler.baseUrl, retryHandler.requestPath, retryHandler.params, retryHandler.handler);
        } else {
            PBTabMainActivity activity = PBTabMainActivity.getInstance();
            if (activity != null) {
                activity.logout();
            }
        }
    }
}
