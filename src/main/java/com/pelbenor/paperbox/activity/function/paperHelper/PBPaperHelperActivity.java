/*
 * Shows a pageable list of help requests fetched from ApiPaths.appPaperHelpList and lets the user
 * open one or add one. onCreate binds the views and builds a SimpleAdapter over a list of maps. It
 * hands that same list and adapter to a PagedListLoader, which RefreshListener drives: pulling
 * down calls refresh and pulling up calls loadMore. Tapping a row stores that item in
 * UserAccount's sharedData for the detail screen to read, and the right title-bar button opens the
 * add screen.
 */
package com.pelbenor.paperbox.activity.function.paperHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;
import unnamed.ApiPaths;
import unnamed.PagedListLoader;
import unnamed.UserAccount;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

public class PBPaperHelperActivity extends BaseActivity{

    PullToRefreshListView listView;
    /**
     * Holds the paging state and the loaded items. Both nested listeners reach it through their
     * activity, so it must be assigned in onCreate before any refresh fires.
     */
    PagedListLoader loader;

    @Override
    public void onRightClick(View button) {
        super.onRightClick(button);
        startActivity(new Intent(this, PBPaperHelperAddActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_paperhelper_list);
        ButterKnife.bind(this);
        setTitleBar("论文求助");
        setRightButtonText("添加");

        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        // The keys title, content and createTime map in order to id_title, id_detail and id_state,
        // so createTime appears in the view with the state id.
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.listitem_paperhelperlist, new String[]{"title", "content", "createTime"}, new int[]{R.id.id_title, R.id.id_detail, R.id.id_state});
        listView.setAdapter(adapter);
        loader = new PagedListLoader(listView, adapter,
                ApiPaths.appPaperHelpList,
                data);

        // BOTH enables the pull-down and pull-up gestures, one for each callback of
        // RefreshListener.
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));

        // Entering the refreshing state in code starts the first pull-down load, so the list fills
        // without any user gesture.
        listView.setRefreshing();
    }

    /**
     * Forwards the two pull gestures to the activity's loader; it holds the activity explicitly
     * because the class is static.
     */
    static class RefreshListener implements OnRefreshListener2<ListView> {
        final PBPaperHelperActivity activity;

        RefreshListener(PBPaperHelperActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            activity.loader.refresh();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            activity.loader.loadMore();
        }
    }

    static class ItemClickListener implements AdapterView.OnItemClickListener {
        final PBPaperHelperActivity activity;

        ItemClickListener(PBPaperHelperActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The first data row arrives as position 1 and reads items index 0. The header itself
            // sits at position 0.
            Intent intent = new Intent(activity,
                    PBPaperHelperDetailAcitvity.class);
            // hand the selected entry over to the detail screen
            // list positions count the refresh header
            UserAccount.getInstance().sharedData = activity.loader.items.get(position - 1);
            // The detail activity reads sharedData in its onCreate, so the assignment above must
            // come before this start.
            activity.startActivity(intent);
        }
    }
}
