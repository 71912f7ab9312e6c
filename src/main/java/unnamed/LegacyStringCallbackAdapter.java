package unnamed;

final class LegacyStringCallbackAdapter extends AsyncResponseHandler {
    final StringCallback callback;

    LegacyStringCallbackAdapter(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, NameValueElement[] headers, byte[] responseBody) {
        if (callback != null) {
            callback.onResult(true, new String(responseBody));
        }
    }

    @Override
    public void onFailure(int statusCode, NameValueElement[] headers, byte[] responseBody, Throwable error) {
        if (callback != null) {
            callback.onResult(false, null);
        }
    }
}
