/*
 * Subclasses set path, listView and type and implement show, then callers use refresh and loadMore
 * from the pull-to-refresh list. pageModel is the only paging state. It starts null, holds the
 * last accepted reply, and decides whether loadMore asks again or reports the end.
 */
package unnamed;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.model.BaseModel;
import com.pelbenor.paperbox.model.PBPagesModel;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The paging shared by the list loaders: posts path with "page" and "rows", parses the reply's
 * pageResults with Gson and hands them to show; refresh starts at page 1, loadMore asks for the
 * page after the last one loaded.
 */
public abstract class PagingLoader<T> {

    public static final int PAGE_SIZE = 10;

    public String path;
    public PullToRefreshListView listView;
    public PBPagesModel pageModel;
    Type type;

    abstract void show(List<T> rows, boolean replace);

    public void refresh() {
        load(1);
    }

    public void loadMore() {
        // With totalPage 3, a loadMore after page 3 stops here with a toast and no request. Before
        // any reply pageModel is null, so page 1 is requested.
        if (pageModel != null && pageModel.page >= pageModel.totalPage) {
            listView.onRefreshComplete();
            UiUtils.showToast(listView.getContext(), "没有更多数据了");
        } else {
            load(pageModel == null ? 1 : pageModel.page + 1);
        }
    }

    private void load(final int page) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("rows", PAGE_SIZE);
        ApiClient.post(path, params, new StringCallback() {
            @Override
            public void onResult(boolean success, String content) {
                // Ends the pull gesture for every reply, failed or not.
                listView.onRefreshComplete();
                if (!success) {
                    if (listView.getContext() instanceof BaseActivity) {
                        ((BaseActivity) listView.getContext()).showNetworkError();
                    }
                    return;
                }
                PBPagesModel model = PBPagesModel.createWithJsonString(content, PBPagesModel.class);
                // A refused reply keeps the old pageModel and rows, so the next loadMore asks for
                // the same page again.
                if (model.isSuccess()) {
                    pageModel = model;
                    List<T> rows = new Gson().fromJson(model.getPagesArray(), type);
                    show(rows, page == 1);
                } else {
                    UiUtils.showToast(listView.getContext(), model.getMessage());
                }
            }
        });
    }
}
