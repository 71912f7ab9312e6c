/*
 * Receives a request outcome, with a parsed BaseModel on success and null on failure.
 */
package unnamed;

import com.pelbenor.paperbox.model.BaseModel;

public interface ModelCallback {
    void onResult(boolean isSuccess, BaseModel model);
}
