/*
 * Puts each parsed page straight into the ArrayAdapter, clearing it first for page 1. The caller
 * supplies the Gson type of a List of T.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Loads the pages of a list of models into an ArrayAdapter.
 */
public class PagedLoader<T> extends PagingLoader<T> {

    public ArrayAdapter<T> adapter;

    public PagedLoader(PullToRefreshListView listView, ArrayAdapter<T> adapter, String path, Type type) {
        this.listView = listView;
        this.adapter = adapter;
        this.path = path;
        this.type = type;
    }

    @Override
    void show(List<T> rows, boolean replace) {
        if (replace) {
            adapter.clear();
        }
        // ArrayAdapter.addAll notifies the list by default, so no explicit notify call follows.
        adapter.addAll(rows);
    }
}
