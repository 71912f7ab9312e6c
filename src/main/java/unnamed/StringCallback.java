/*
 * Receives a request outcome as a flag and the decoded body, or null on failure.
 */
package unnamed;

public interface StringCallback {
    void onResult(boolean isSuccess, String response);
}
