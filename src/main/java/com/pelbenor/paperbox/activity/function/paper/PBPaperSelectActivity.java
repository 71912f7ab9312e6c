/*
 * Lists the user's papers in a pull-to-refresh list. A tap either starts copy-rate correction or
 * opens a publish page, depending on a boolean extra read once in onCreate. Pulling down calls the
 * PagedLoader's refresh and pulling up calls its loadMore. The loader is given the list, the
 * adapter, the paper list API path and the element type, and setRefreshing starts the first load.
 */
package com.pelbenor.paperbox.activity.function.paper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.activity.commonView.PBWebActivity;
import com.pelbenor.paperbox.activity.function.paper.adapter.PBPaperSelectAdapter;
import com.pelbenor.paperbox.activity.mypaper.paperlist.PBPaperLowerCopyRateActivity;
import com.pelbenor.paperbox.model.PBMyPaperInfoModel;

import java.util.List;

import butterknife.ButterKnife;
import unnamed.ApiPaths;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import unnamed.PagedLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.google.gson.reflect.TypeToken;

public class PBPaperSelectActivity extends BaseActivity {

    /**
     * Intent extra key: true selects publish mode, while false or a missing extra keeps correction
     * mode.
     */
    public static String publishExtra = "PublishIs";

    PullToRefreshListView listView;

    PagedLoader<PBMyPaperInfoModel> paperLoader;

    boolean publishMode = false;

    /**
     * The checks run in order, and the first that fails shows a toast: detection not ended,
     * correction already under way, then a copy rate below 0.11. A paper at 0.2 that has been
     * detected and is not being corrected opens the correction screen.
     */
    private void startCorrection(PBMyPaperInfoModel model) {
        if (model.ckstatus != PBMyPaperInfoModel.DetectionStatus.get("end")){
            showToast("未检测的文章不能批改!");
        }
        else if (model.correctStatus == PBMyPaperInfoModel.CorrectStatus.get("ing")) {
                showToast("该文章正在批改!");
        } else if (model.copyRate < 0.11) {
            showToast("该文章重复率已经最低!");
        } else {
            Intent intent = new Intent(PBPaperSelectActivity.this, PBPaperLowerCopyRateActivity.class);
            intent.putExtra(PBPaperLowerCopyRateActivity.paperIdKey, model.id);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paperselector);
        ButterKnife.bind(this);

        publishMode = getIntent().getBooleanExtra(publishExtra, false);
        if (!publishMode) {
            setTitleBar("选择要批改的文章");
        } else {
            setTitleBar("选择要发表的文章");
        }
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                paperLoader.refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                paperLoader.loadMore();
            }
        });

        PBPaperSelectAdapter adapter = new PBPaperSelectAdapter(this, R.layout.listitem_paperselector);
        listView.setAdapter(adapter);

        // An anonymous TypeToken subclass keeps the full List<PBMyPaperInfoModel> type, which a
        // class literal cannot carry.
        TypeToken<List<PBMyPaperInfoModel>> typeToken = new TypeToken<List<PBMyPaperInfoModel>>() {};
        // The loader must exist before any refresh reaches the listener, which calls into it.
        paperLoader = new PagedLoader<PBMyPaperInfoModel>(listView, adapter, ApiPaths.appPaperListCopy, typeToken.getType());
        listView.setRefreshing();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PBMyPaperInfoModel model = (PBMyPaperInfoModel)parent.getItemAtPosition(position);
                if (!publishMode) {
                    // 开启降重复率功能
                    startCorrection(model);
                } else {
                    // 打开论文发表页面
                    Intent intent = new Intent(PBPaperSelectActivity.this, PBWebActivity.class);
                    intent.putExtra(PBWebActivity.EXTRA_TITLE, "论文发表");
                    // Only the title is URL-encoded, so spaces or ampersands in it cannot split
                    // the query string; the id goes in as is.
                    String url = String.format("%s?paperid=%s&title=%s", "http://www.pubdesk.example/app/pubIndex.html", model.id, Uri.encode(model.title));
                    intent.putExtra(PBWebActivity.EXTRA_URL, url);
                    startActivity(intent);
                }
            }
        });
    }
}
