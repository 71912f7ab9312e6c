/*
 * Fragment listing the user's own shares. onCreateView binds the list, attaches an adapter, and
 * hands both to a PagedLoader for the my-shares endpoint, which fills the adapter page by page.
 * The pull gestures are forwarded to that loader, and tapping a row opens the detail screen for
 * that share with its title and id. onDestroyView unbinds, which clears the listView field along
 * with the view.
 */
package com.pelbenor.paperbox.activity.function.share;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.activity.function.share.adapter.PBMyShareListAdapter;
import com.pelbenor.paperbox.model.PBMyShareListModel;

import java.util.List;

import butterknife.ButterKnife;
import unnamed.ApiPaths;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import unnamed.PagedLoader;
import unnamed.PrefKeys;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.google.gson.reflect.TypeToken;

/**
 * List of the user's own shares, paged through PagedLoader. Pulling down reloads the list and
 * pulling up loads more.
 */
public class PBMyShareFragment extends Fragment {
    PullToRefreshListView listView;
    PagedLoader<PBMyShareListModel> shareLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_share, container, false);
        ButterKnife.bind(this, view);

        PBMyShareListAdapter adapter = new PBMyShareListAdapter(getActivity(), R.layout.listitem_my_share);
        listView.setAdapter(adapter);

        // The anonymous TypeToken subclass keeps the generic element type List<PBMyShareListModel>
        // at runtime, which a plain List class literal could not carry. This lets the loader parse
        // each page into share models.
        shareLoader = new PagedLoader<PBMyShareListModel>(listView, adapter, ApiPaths.activityMySharePaper,
                new TypeToken<List<PBMyShareListModel>>() {
                }.getType());

        // BOTH enables pulling down and pulling up, which the two callbacks below rely on.
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                shareLoader.refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                shareLoader.loadMore();
            }
        });
        listView.setRefreshing();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PBMyshareDetailActivity.class);
                // list positions are offset by the refresh header
                PBMyShareListModel model = shareLoader.adapter.getItem(position - 1);
                // The title and share id travel as intent extras. The detail screen reads them
                // back in its onCreate to set its title and to load the share.
                intent.putExtra(PrefKeys.EXTRA_TITLE, model.title);
                intent.putExtra(PBMyshareDetailActivity.shareIdExtra, model.shareid);
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
