/*
 * Binds the category selector's grid. bind looks up the required grid view by id and casts it into
 * the target's categoryGrid field; unbind clears that field again.
 */
package com.pelbenor.paperbox.activity.function.paper;

import android.view.View;
import android.widget.GridView;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

public class PBSelectCategoryActivity$$ViewBinder<T extends PBSelectCategoryActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    target.categoryGrid = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.id_select_category_gridView, "field 'mGridView'"), R.id.id_select_category_gridView, "field 'mGridView'");
  }

  @Override
  public void unbind(T target) {
    target.categoryGrid = null;
  }
}
