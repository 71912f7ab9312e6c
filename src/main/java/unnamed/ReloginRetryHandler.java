/*
 * Sits between the async client and the caller's handler for every request sent by postTo. A
 * successful body is parsed as BaseModel JSON. If its code is "120", the handler is held back
 * while a login with stored credentials runs, and ReloginCallback then resends the request. Any
 * other code, and every transport failure, passes straight to the wrapped handler with the
 * original status, headers and body.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import cz.msebera.android.httpclient.Header;
import com.pelbenor.paperbox.model.BaseModel;

final class ReloginRetryHandler extends AsyncHttpResponseHandler {

    /**
     * These four fields are the complete request description that ReloginCallback needs to resend
     * the call.
     */
    final String baseUrl;
    final String requestPath;
    final RequestParams params;
    final AsyncHttpResponseHandler handler;

    ReloginRetryHandler(String baseUrl, String requestPath, RequestParams params, AsyncHttpResponseHandler handler) {
        this.baseUrl = baseUrl;
        this.requestPath = requestPath;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        BaseModel model = BaseModel.createWithJsonString(new String(responseBody), BaseModel.class);
        // Code "120": log in again with the stored credentials, then resend the request.
        if (model.getCode().equals("120")) {
            LoginHelper.autoLogin(new ReloginCallback(this));
        } else {
            // Given the raw body, so the wrapped handler does its own parsing.
            handler.onSuccess(statusCode, headers, responseBody);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        handler.onFailure(statusCode, headers, responseBody, error);
    }
}
