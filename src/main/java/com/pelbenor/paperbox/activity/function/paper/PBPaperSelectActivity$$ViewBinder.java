/*
 * Binds the paper selector's pull-to-refresh list. bind looks up the required list view by id and
 * casts it into the target's listView field; unbind sets it back to null.
 */
package com.pelbenor.paperbox.activity.function.paper;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

public class PBPaperSelectActivity$$ViewBinder<T extends PBPaperSelectActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    target.listView = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
