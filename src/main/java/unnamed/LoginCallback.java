/*
 * Receives a login outcome: the parsed login model, or null when no login could be attempted or
 * the request failed.
 */
package unnamed;

import com.pelbenor.paperbox.model.PBLoginModel;

public interface LoginCallback {
    void onLogin(PBLoginModel model);
}
