package com.pelbenor.paperbox.activity.function.paperHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;
import unnamed.ApiPaths;
import unnamed.PagedListLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

/**
 * Lists paper help requests page by page. Pull down refreshes the list and pull up loads more.
 */
public class PBPaperHelperActivity extends BaseActivity{

    PullToRefreshListView listView;
    PagedListLoader loader;

    /**
     * The right-bar button opens the add screen.
     */
    @Override
    public void onRightClick(View button) {
        super.onRightClick(button);
        startActivity(new Intent(this, PBPaperHelperAddActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_paperhelper_list);
        // Injection has to follow setContentView so that listView can be found. It also has to run
        // before listView is used below.
        ButterKnife.bind(this);
        setTitleBar("论文求助");
        setRightButtonText("添加");

        // The same list goes to both the adapter and the loader. The keys title, content and
        // createTime map onto the title, detail and state views.
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.listitem_paperhelperlist, new String[]{"title", "content", "createTime"}, new int[]{R.id.id_title, R.id.id_detail, R.id.id_state});
        listView.setAdapter(adapter);
        loader = new PagedListLoader(listView, adapter,
                ApiPaths.appPaperHelpList,
                data);

        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new PBPaperHelperActivity$1(this));
        listView.setOnItemClickListener(new PBPaperHelperActivity$2(this));

        listView.setRefreshing();
    }
}
