/*
 * Sends form POSTs through one shared async HTTP client, lazily built with five retries and the
 * library's default socket timeout. Each post overload wraps its callback in an adapter and
 * funnels into postTo, which joins base URL and path by plain concatenation. postTo then wraps the
 * handler in a ReloginRetryHandler, so a server answer asking for a fresh login is handled before
 * the caller's handler sees it.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class ApiClient {

    /**
     * Shared by every request; it stays null until the first getClient call.
     */
    private static AsyncHttpClient client = null;

    /**
     * Lazy and unsynchronized, so the check-then-create step assumes calls from one thread.
     */
    static AsyncHttpClient getClient() {
        if (client == null) {
            client = new AsyncHttpClient();
            client.setMaxRetriesAndTimeout(5, AsyncHttpClient.DEFAULT_SOCKET_TIMEOUT);
        }

        return client;
    }

    public static RequestParams createFloatParams(String key, float value) {
        RequestParams params = new RequestParams();
        params.put(key, value);
        return params;
    }

    public static RequestParams createParams(String key, String value) {
        RequestParams params = new RequestParams();
        params.put(key, value);
        return params;
    }

    /**
     * No separator is added, so path must begin with "/", as every ApiPaths entry does.
     */
    public static String buildUrl(String path) {
        return "https://www.service-host.example" + path;
    }

    public static void post(String requestPath, RequestParams params, AsyncHttpResponseHandler handler) {
        postTo("https://www.service-host.example", requestPath, params, handler);
    }

    /**
     * The model callback receives the body parsed as a BaseModel, or a null model on failure.
     */
    public static void post(String requestPath, RequestParams params, ModelCallback modelCallback) {
        post(requestPath, params, new ModelCallbackAdapter(modelCallback));
    }

    public static void post(String requestPath, RequestParams params, StringCallback stringCallback) {
        post(requestPath, params, new LegacyStringCallbackAdapter(stringCallback));
    }

    public static void postTo(String baseUrl, String requestPath, RequestParams params, AsyncHttpResponseHandler handler) {
        String finalUrl = baseUrl + requestPath;
        // The re-login wrapper keeps baseUrl, path, params and handler so the same request can be
        // resent unchanged after a new login.
        getClient().post(finalUrl, params, new ReloginRetryHandler(baseUrl, requestPath, params, handler));
    }

    public static void postTo(String baseUrl, String requestPath, RequestParams params, StringCallback stringCallback) {
        // A null base URL falls back to the default host, and the callback is then wrapped by
        // LegacyStringCallbackAdapter instead of StringCallbackAdapter.
        if (baseUrl == null) {
            post(requestPath, params, stringCallback);
        } else {
            postTo(baseUrl, requestPath, params, new StringCallbackAdapter(stringCallback));
        }
    }
}
