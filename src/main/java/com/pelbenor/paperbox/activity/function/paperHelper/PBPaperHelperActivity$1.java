package com.pelbenor.paperbox.activity.function.paperHelper;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Pull down calls the loader's refresh and pull up calls loadMore. The BOTH mode set in onCreate
 * enables both gestures.
 */
class PBPaperHelperActivity$1 implements OnRefreshListener2<ListView> {
    final PBPaperHelperActivity activity;

    PBPaperHelperActivity$1(PBPaperHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
        activity.loader.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
        activity.loader.loadMore();
    }
}
