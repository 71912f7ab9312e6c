/*
 * Connects the pull-to-refresh list of a PBMyShareFragment to the view with id id_listView. unbind
 * clears that field so the fragment drops the reference once its view is destroyed.
 */
package com.pelbenor.paperbox.activity.function.share;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

public class PBMyShareFragment$$ViewBinder<T extends PBMyShareFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {

        target.listView = (PullToRefreshListView)finder.castView(((View)finder.findRequiredView(source, R.id.id_listView,
            "field 'mListView'")), R.id.id_listView, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {

        target.listView = null;
    }
}
