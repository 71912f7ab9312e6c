/*
 * Lists the user's score history in a list that can be pulled down or up. fetchScoreDetails loads
 * the first page. It turns the reply's pages array into row maps and adds an icon to each row with
 * assignBusiImages. It then binds the rows through a SimpleAdapter and creates a ScoreDetailLoader
 * that shares the same list, adapter and page model. Later pulls go to that loader's refresh or
 * loadMore, and its dataCallback gives icons to each new page in the same way. While no first page
 * has loaded, the loader stays null and every pull fetches the first page again.
 */
package com.pelbenor.paperbox.activity.mypaper;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.model.BaseModel;
import com.pelbenor.paperbox.model.PBPagesModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ApiPaths;
import com.google.gson.Gson;
import unnamed.ListCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import unnamed.ScoreDetailLoader;
import unnamed.StringCallback;
import com.google.gson.reflect.TypeToken;

public class PBScoreDetailActivity extends BaseActivity {

	PullToRefreshListView listView;
	ScoreDetailLoader loader;

	/**
	 * Adds an "image" key to each map in place, so the adapter's "image" column finds it. Types 2
	 * and 4 share the recharge icon. Type 3 and any unknown type share the recorded icon.
	 */
	private void assignBusiImages(List<HashMap<String, Object>> datas) {
		for (HashMap<String, Object> map : datas) {
			int busiType = 1;
			try {
				// Gson reads JSON numbers as Double, so 5.0 becomes 5 here. A missing or
				// non-numeric value throws inside the try and leaves busiType at 1, which gives
				// the detection icon.
				busiType = ((Number) map.get("busiType")).intValue();
			} catch (Exception e) {
			}
			switch (busiType) {
			case 1:
				map.put("image", R.drawable.minxi_detection);
				break;
			case 2:
				map.put("image", R.drawable.minxi_recharge);
				break;
			case 3:
				map.put("image", R.drawable.minxi_recorded);
				break;
			case 4:
				map.put("image", R.drawable.minxi_recharge);
				break;
			case 5:
				map.put("image", R.drawable.minxi_withdraw);
				break;
			default:
				map.put("image", R.drawable.minxi_recorded);
				break;
			}
		}
	}

	private void fetchScoreDetails() {
		ApiClient.post(ApiPaths.correctScoreList, null, new StringCallback() {

			@Override
			public void onResult(boolean success, String content) {
				// 网络请求结束
				listView.onRefreshComplete();
				// The refresh spinner is stopped before any check, so it stops on every outcome.
				if (!success) {
					showNetworkError();
					return;
				}
				PBPagesModel page = PBPagesModel.createWithJsonString(content,
						PBPagesModel.class);
				// A reply that arrives but carries a failure flag shows the server's message
				// instead of replacing the list.
				if (!page.isSuccess()) {
					showDialogMessage(page.getMessage());
					return;
				}
				Gson parser = new Gson();
				Map<String, Object> contentMap = BaseModel
						.getMapWithJsonString(content);
				List<HashMap<String, Object>> listContents = parser.fromJson(
						page.getPagesArray(),
						new TypeToken<List<HashMap<String, Object>>>() {
						}.getType());
				assignBusiImages(listContents);
				// The keys and view ids pair up by position: comments, time, score and image go to
				// their four views in that order.
				SimpleAdapter listAdapter = new SimpleAdapter(
						PBScoreDetailActivity.this, listContents,
						R.layout.listitem_score_detail, new String[] {
								"comments", "time", "score", "image" },
						new int[] { R.id.textView_lunwenjiance,
								R.id.textView_timer, R.id.textView_price,
								R.id.imageView_detailType });
				listView.setAdapter(listAdapter);

				// Each successful first-page fetch replaces the loader, so paging starts again
				// from this page.
				loader = new ScoreDetailLoader();
				loader.path = ApiPaths.correctScoreList;
				loader.listView = listView;
				loader.adapter = listAdapter;
				loader.dataList = listContents;
				loader.pageModel = page;
				loader.dataCallback = new ListCallback() {

					@Override
					public void onDataReady(List<HashMap<String, Object>> list) {
						// Gives each page the loader fetches the same icons as the first page.
						assignBusiImages(list);
					}
				};
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitleBar("积分明细");
		this.setContentView(R.layout.activity_mypaper_scoredetail);

		listView = (PullToRefreshListView) this
				.findViewById(R.id.listView_score_detail);
		// BOTH enables pull-down for refresh and pull-up for loading more.
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 网络请求开始
				// Until the first page has arrived there is no loader, so the first page is asked for again.
				if (loader == null) {
					fetchScoreDetails();
				} else {
					loader.refresh();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 网络请求开始
				if (loader == null) {
					fetchScoreDetails();
				} else {
					loader.loadMore();
				}
			}
		});
		// Loads the first page without waiting for a pull.
		fetchScoreDetails();
	}
}
