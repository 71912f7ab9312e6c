/*
 * Receives row maps; ScoreDetailLoader passes each page's rows before display.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public interface ListCallback {
    void onDataReady(List<HashMap<String, Object>> list);
}
