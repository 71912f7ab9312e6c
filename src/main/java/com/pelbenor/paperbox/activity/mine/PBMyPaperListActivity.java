/*
 * Lists the user's papers in a pull-to-refresh list where pulling down calls the PagedLoader's
 * refresh and pulling up calls its loadMore; the loader is bound to the list view, its adapter and
 * the checkPaperList endpoint. Row buttons reach MyPaperActionListener, which looks the paper up
 * by row index and opens a screen with its id and title. The check button confirms the cost here
 * and then hands off to PBPaperDetailActivity.sendCheck. Coming back from the share screen reloads
 * the list.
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
import com.pelbenor.paperbox.activity.function.share.PBPaperShareStartAcitivity;
import com.pelbenor.paperbox.activity.mypaper.paperlist.PBPaperDisplayCorrectActivity;
import com.pelbenor.paperbox.activity.mypaper.paperlist.PBPaperDisplayOriginActivity;
import com.pelbenor.paperbox.activity.mypaper.paperlist.PBPaperLowerCopyRateActivity;
import com.pelbenor.paperbox.activity.mypaper.paperlist.PBPaperPublishActivity;
import com.pelbenor.paperbox.model.PBMyPaperInfoModel;

import java.util.List;

import unnamed.ApiPaths;
import unnamed.MyPaperActionListener;
import unnamed.MyPaperAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import unnamed.PagedLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.google.gson.reflect.TypeToken;

/**
 * Shows the user's papers as a pull-to-refresh list that is paged through PagedLoader; each row's
 * buttons open a screen for that paper.
 */
public class PBMyPaperListActivity extends BaseActivity {
	private PullToRefreshListView listView;

	/**
	 * Created in initList. It owns the adapter the row handlers read from, so those handlers and
	 * the refresh listener need it set first.
	 */
	PagedLoader<PBMyPaperInfoModel> paperLoader;

	void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.mypapers_list_listview);
		// BOTH enables both gestures, and each is handled separately by the OnRefreshListener2
		// below.
		listView.setMode(Mode.BOTH);
		// The listener reads paperLoader, which is still null here, so no refresh may start before
		// the loader is assigned further down.
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				paperLoader.refresh();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				paperLoader.loadMore();
			}
		});
		final MyPaperAdapter adapter = new MyPaperAdapter(this, R.layout.listitem_mypaper_list);
		listView.setAdapter(adapter);

		// The anonymous TypeToken subclass keeps the full List<PBMyPaperInfoModel> type for Gson,
		// which erasure would otherwise lose.
		paperLoader = new PagedLoader<PBMyPaperInfoModel>(listView, adapter,
															ApiPaths.checkPaperList,
															new TypeToken<List<PBMyPaperInfoModel>>() {}.getType() );
		// Starting the refresh programmatically fires the refresh listener, so this begins the
		// first load. It comes after the loader is assigned for that reason.
		listView.setRefreshing();

		adapter.setListener(new MyPaperActionListener() {
			@Override
			public void onPublish(int index) {
				// The index is the row's position in the adapter, which is the same adapter passed
				// to the loader above.
				PBMyPaperInfoModel paperInfo = paperLoader.adapter.getItem(index);
				Intent i = new Intent(PBMyPaperListActivity.this, PBPaperPublishActivity.class);
				i.putExtra("paperid", paperInfo.id);
				i.putExtra("title", paperInfo.title);
				startActivity(i);
			}

			@Override
			public void onDetection(int index) {
				final PBMyPaperInfoModel paperInfo = paperLoader.adapter.getItem(index);
				new AlertDialog.Builder(PBMyPaperListActivity.this)
						.setTitle("提示")
						.setMessage(String.format("是否花费%d积分检测论文？", (int) paperInfo.score))
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// This dialog has already asked, so sendCheck is called directly
								// rather than going through a second confirmation. sendCheck still
								// checks the balance, and after a successful check it refreshes
								// this list.
								PBPaperDetailActivity.sendCheck(PBMyPaperListActivity.this, paperInfo, listView);
							}
						})
						.setNegativeButton("取消", null)
						.show();
			}

			@Override
			public void onLowerRepeatRate(int index) {
				PBMyPaperInfoModel paperInfo = paperLoader.adapter.getItem(index);
				Intent i = new Intent(PBMyPaperListActivity.this, PBPaperLowerCopyRateActivity.class);
				i.putExtra("paperid", paperInfo.id);
				i.putExtra("title", paperInfo.title);
				startActivity(i);
			}

			@Override
			public void onShare(int index) {
				PBMyPaperInfoModel paperInfo = paperLoader.adapter.getItem(index);
				Intent i = new Intent(PBMyPaperListActivity.this, PBPaperShareStartAcitivity.class);
				i.putExtra("paperid", paperInfo.id);
				i.putExtra("title", paperInfo.title);
				// Uses the detail screen's request code so that onActivityResult below can
				// recognise the share screen's return.
				startActivityForResult(i, PBPaperDetailActivity.shareRequestCode);
			}

			@Override
			public void onOrigin(int index) {
				PBMyPaperInfoModel paperInfo = paperLoader.adapter.getItem(index);
				Intent i = new Intent(PBMyPaperListActivity.this, PBPaperDisplayOriginActivity.class);
				i.putExtra("paperid", paperInfo.id);
				i.putExtra("title", paperInfo.title);
				startActivity(i);
			}

			@Override
			public void onCorrect(int index) {
				PBMyPaperInfoModel paperInfo = paperLoader.adapter.getItem(index);
				Intent i = new Intent(PBMyPaperListActivity.this, PBPaperDisplayCorrectActivity.class);
				i.putExtra("paperid", paperInfo.id);
				i.putExtra("title", paperInfo.title);
				startActivity(i);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mypaper_mypaperlist);
		setTitleBar("我的论文");

		initList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share screen changed the paper's share state.
		if (requestCode == PBPaperDetailActivity.shareRequestCode) {
			// Reloads on any result code, including a cancelled share.
			listView.setRefreshing();
		}
	}

	/**
	 * Only calls super, so returning from the other screens does not reload the list.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
}
