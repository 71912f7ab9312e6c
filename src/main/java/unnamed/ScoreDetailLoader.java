package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * PBScoreDetailActivity's loader: its fields are set by the screen after the first page, and
 * dataCallback prepares each later page's rows before they are shown.
 */
public class ScoreDetailLoader extends PagedListLoader {

    public List<HashMap<String, Object>> dataList;
    public ListCallback dataCallback;

    @Override
    void show(List<HashMap<String, Object>> rows, boolean replace) {
        if (dataCallback != null) {
            dataCallback.onDataReady(rows);
        }
        items = dataList;
        super.show(rows, replace);
    }
}
