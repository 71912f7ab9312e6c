/*
 * Binds the pull-to-refresh list of PBPaperHelperActivity. bind finds the required view with id
 * listView and casts it into the listView field as a PullToRefreshListView, and unbind sets that
 * field back to null.
 */
package com.pelbenor.paperbox.activity.function.paperHelper;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

/**
 * Helping the injection
 */
public class PBPaperHelperActivity$$ViewBinder<T extends PBPaperHelperActivity> implements ViewBinder<T> {

    @Override
    public void bind(Finder viewFinder, final T target, Object source) {

        View view;
        view = viewFinder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.listView = viewFinder.<PullToRefreshListView>castView(view, R.id.listView, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {

        target.listView = null;
    }
}
