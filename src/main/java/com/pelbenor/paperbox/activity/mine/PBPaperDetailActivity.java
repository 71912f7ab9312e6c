/*
 * Shows a single paper, identified by the "paperid" extra, as a one-row list that uses the same
 * adapter and row buttons as the paper list. Pulling down, or starting the refresh in code, calls
 * loadPaper. It fetches the paper, stores it in the paper field and replaces the adapter's
 * contents with it. The row handlers act on that field rather than on the row index. The static
 * confirmCheck and sendCheck hold the check flow: confirm the cost, compare it with the balance,
 * then either offer a recharge or send the check and refresh the given list. The list screen
 * reuses sendCheck.
 */
package com.pelbenor.paperbox.activity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.activity.function.pay.PBPayActivity;
import com.pelbenor.paperbox.activity.function.share.PBPaperShareStartAcitivity;
import com.pelbenor.paperbox.activity.mypaper.paperlist.PBPaperDisplayCorrectActivity;
import com.pelbenor.paperbox.activity.mypaper.paperlist.PBPaperDisplayOriginActivity;
import com.pelbenor.paperbox.activity.mypaper.paperlist.PBPaperLowerCopyRateActivity;
import com.pelbenor.paperbox.activity.mypaper.paperlist.PBPaperPublishActivity;
import com.pelbenor.paperbox.model.BaseModel;
import com.pelbenor.paperbox.model.PBMyPaperInfoModel;

import unnamed.ApiClient;
import unnamed.ApiPaths;
import com.google.gson.Gson;
import unnamed.MyPaperActionListener;
import unnamed.MyPaperAdapter;
import unnamed.ModelCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import unnamed.StringCallback;
import unnamed.UiUtils;
import unnamed.UserAccount;

/**
 * onCreate must read paperId before initViews, because initViews starts the refresh, and the
 * refresh posts paperId.
 */
public class PBPaperDetailActivity extends BaseActivity {

    PullToRefreshListView listView;
    MyPaperAdapter adapter;

    /**
     * Stays null until the first successful load. The adapter only gains its row at the same
     * moment this field is set.
     */
    PBMyPaperInfoModel paper;

    private String paperId;

    /**
     * showLoading here is matched by hideProgress in the callback, whatever the outcome.
     */
    void loadPaper() {
        showLoading();
        ApiClient.post(ApiPaths.appLoadPaper,
                ApiClient.createParams("id", paperId),
                new StringCallback() {
                    @Override
                    public void onResult(boolean isSuccess,
                                         String content) {
                        // These run on both success and failure, before the outcome is checked.
                        listView.onRefreshComplete();
                        hideProgress();
                        if (isSuccess) {
                            BaseModel model = BaseModel
                                    .createWithJsonString(content,
                                            BaseModel.class);
                            // If the server reports failure, the adapter and the paper field are
                            // left as they were and its message is shown.
                            if (model.isSuccess()) {
                                // The paper itself sits in the response's "entity" member, which
                                // is parsed separately from the envelope read above.
                                String data = BaseModel
                                        .getJsonStringWithJson(content, "entity");

                                PBMyPaperInfoModel paperInfo = new Gson()
                                        .fromJson(data, PBMyPaperInfoModel.class);
                                paper = paperInfo;
                                // Clearing before adding keeps exactly one row, so the handlers'
                                // index is always 0; they ignore it and use the paper field
                                // instead.
                                adapter.clear();
                                adapter.add(paperInfo);
                                adapter.notifyDataSetChanged();
                            } else {
                                showDialogMessage(model.getMessage());
                            }
                        } else {
                            showNetworkError();
                        }
                    }
                });
    }

    /**
     * Asks whether to spend the paper's score on a check, then sends it.
     */
    private static void confirmCheck(final BaseActivity activity, final PBMyPaperInfoModel paperInfo,
                                     final PullToRefreshListView listView) {
        // Confirming calls sendCheck; cancelling closes the dialog without doing anything else.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(
                        String.format(activity.getResources().getString(R.string.jiancelunwetishi), paperInfo.score)
                )
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendCheck(activity, paperInfo, listView);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * With a short balance, offers a recharge of the shortfall; else sends the check and reloads
     * listView. PBMyPaperListActivity checks its rows with it too.
     */
    static void sendCheck(final BaseActivity activity, final PBMyPaperInfoModel paperInfo,
                          final PullToRefreshListView listView) {
        // The balance is read at call time. If the score equals the balance, the check is sent.
        float balance = UserAccount.getInstance().getBalance();
        if (paperInfo.score > balance) {
            new AlertDialog.Builder(activity)
                    .setTitle("系统提示")
                    .setMessage("余额不足，是否充值？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(activity, PBPayActivity.class);
                            // This branch only runs when score exceeds the
                            // balance, so the shortfall passed is positive: a
                            // balance of 30 and a score of 50 give 20.
                            i.putExtra(PBPayActivity.initMoneyExtraKey, paperInfo.score - UserAccount.getInstance().getBalance());
                            activity.startActivity(i);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            // Matched by hideProgress in the callback.
            activity.showLoading();
            ApiClient.post(ApiPaths.checkSendCheck,
                    ApiClient.createParams("id", paperInfo.id),
                    new ModelCallback() {
                        @Override
                        public void onResult(boolean isSuccess, BaseModel model) {
                            activity.hideProgress();
                            if (isSuccess) {
                                // The server's message is shown whether the server accepted the
                                // check or refused it.
                                UiUtils.showToast(activity, model.getMessage());
                                if (model.isSuccess()) {
                                    // Updating the balance keeps the next score comparison
                                    // current.
                                    UserAccount.getInstance().refreshBalance();
                                    // Starts the refresh of whichever list was passed in. On this
                                    // screen that calls loadPaper; on the list screen it calls the
                                    // loader's refresh.
                                    listView.setRefreshing();
                                }
                            } else {
                                activity.showNetworkError();
                            }
                        }
                    });
        }
    }

    void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.mypapers_list_listview);
        // Only the pull-down gesture is enabled, since there is a single paper and no further
        // pages to load.
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPaper();
            }
        });
        adapter = new MyPaperAdapter(this,
                R.layout.listitem_mypaper_list);
        listView.setAdapter(adapter);

        // This call comes after the adapter is set and paperId has been read, because it triggers
        // loadPaper straight away.
        listView.setRefreshing();

        adapter.setListener(new MyPaperActionListener() {
            @Override
            public void onPublish(int index) {
                PBMyPaperInfoModel paperInfo = paper;
                Intent i = new Intent(PBPaperDetailActivity.this,
                        PBPaperPublishActivity.class);
                i.putExtra("paperid", paperInfo.id);
                i.putExtra("title", paperInfo.title);
                startActivity(i);
            }

            @Override
            public void onDetection(int index) {
                // Unlike the list screen, which builds its own dialog, this screen uses the shared
                // confirmation.
                confirmCheck(PBPaperDetailActivity.this, paper, listView);
            }

            @Override
            public void onLowerRepeatRate(int index) {
                final PBMyPaperInfoModel paperInfo = paper;
                Intent i = new Intent(PBPaperDetailActivity.this, PBPaperLowerCopyRateActivity.class);
                i.putExtra("paperid", paperInfo.id);
                i.putExtra("title", paperInfo.title);
                startActivity(i);
            }

            @Override
            public void onShare(int index) {
                Intent i = new Intent(PBPaperDetailActivity.this, PBPaperShareStartAcitivity.class);
                i.putExtra("paperid", paper.id);
                i.putExtra("title", paper.title);
                startActivityForResult(i, shareRequestCode);
            }

            @Override
            public void onOrigin(int index) {
                final PBMyPaperInfoModel paperInfo = paper;
                Intent i = new Intent(PBPaperDetailActivity.this, PBPaperDisplayOriginActivity.class);
                i.putExtra("paperid", paperInfo.id);
                i.putExtra("title", paperInfo.title);
                startActivity(i);
            }

            @Override
            public void onCorrect(int index) {
                final PBMyPaperInfoModel paperInfo = paper;
                Intent i = new Intent(PBPaperDetailActivity.this, PBPaperDisplayCorrectActivity.class);
                i.putExtra("paperid", paperInfo.id);
                i.putExtra("title", paperInfo.title);
                startActivity(i);
            }
        });
    }

    /**
     * Must stay a compile-time constant because onActivityResult uses it as a case label.
     * PBMyPaperListActivity also uses it for its share requests.
     */
    final static int shareRequestCode = 150;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the share screen, including a cancel, reloads the paper.
        switch (requestCode) {
            case shareRequestCode:
                listView.setRefreshing();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypaper_mypaperlist);
        paperId = getIntent().getStringExtra("paperid");
        setTitleBar("我的论文");

        initViews();
    }
}
