/*
 * Turns the async client's success and failure into one StringCallback call. Success passes true
 * and the body decoded with the platform default charset; failure passes false and a null string.
 * A null callback makes both outcomes no-ops.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

final class LegacyStringCallbackAdapter extends AsyncHttpResponseHandler {
    final StringCallback callback;

    LegacyStringCallbackAdapter(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (callback != null) {
            // new String(bytes) decodes with the platform default charset, not one taken from the
            // response headers.
            callback.onResult(true, new String(responseBody));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (callback != null) {
            callback.onResult(false, null);
        }
    }
}
