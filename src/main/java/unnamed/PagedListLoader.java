/*
 * Appends each parsed page of maps to a list the caller owns, clearing it first when page 1
 * arrives, then notifies the SimpleAdapter.
 */
package unnamed;

import android.widget.SimpleAdapter;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the pages of a list of maps into the list behind a SimpleAdapter.
 */
public class PagedListLoader extends PagingLoader<HashMap<String, Object>> {

    public SimpleAdapter adapter;
    public List<HashMap<String, Object>> items;

    PagedListLoader() {
        // Gives the base class the Gson type for a list of string-keyed maps. The package-private
        // constructor lets a subclass fill the other fields later.
        type = new TypeToken<List<HashMap<String, Object>>>() {}.getType();
    }

    public PagedListLoader(PullToRefreshListView listView, SimpleAdapter adapter, String path,
                           List<HashMap<String, Object>> items) {
        this();
        this.listView = listView;
        this.adapter = adapter;
        this.path = path;
        this.items = items;
    }

    @Override
    void show(List<HashMap<String, Object>> rows, boolean replace) {
        if (replace) {
            items.clear();
        }
        items.addAll(rows);
        adapter.notifyDataSetChanged();
    }
}
