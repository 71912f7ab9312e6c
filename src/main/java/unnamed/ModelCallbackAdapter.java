package unnamed;

import com.pelbenor.paperbox.model.BaseModel;

final class ModelCallbackAdapter extends AsyncResponseHandler {
    final ModelCallback callback;

    ModelCallbackAdapter(ModelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, NameValueElement[] headers, byte[] responseBody) {
        if (callback != null) {
            callback.onResult(true, BaseModel.createWithJsonString(new String(responseBody),
                    BaseModel.class));
        }
    }

    @Override
    public void onFailure(int statusCode, NameValueElement[] headers, byte[] responseBody, Throwable error) {
        if (callback != null) {
            callback.onResult(false, null);
        }
    }
}
