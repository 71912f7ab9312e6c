/*
 * Adapts the async client's callbacks to a ModelCallback. A success body is decoded with the
 * platform default charset and parsed as BaseModel JSON. A failure yields false with a null model,
 * so callers must check the flag before using the model.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.pelbenor.paperbox.model.BaseModel;

final class ModelCallbackAdapter extends AsyncHttpResponseHandler {
    final ModelCallback callback;

    ModelCallbackAdapter(ModelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (callback != null) {
            callback.onResult(true, BaseModel.createWithJsonString(new String(responseBody),
                    BaseModel.class));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (callback != null) {
            callback.onResult(false, null);
        }
    }
}
