/*
 * Binds the seven views of the literature preview screen (title, count label and value, balance,
 * download button, price text and image list) to PBLiteraturePreviewActivity's fields by id.
 */
package com.pelbenor.paperbox.activity.function.selectTopic;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

public class PBLiteraturePreviewActivity$$ViewBinder<T extends PBLiteraturePreviewActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.id_title, "field 'mTitle'");
    target.titleText = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findOptionalView(source, R.id.id_countTitle, "field 'mCountTitle'");
    target.countTitleText = finder.castView(view, R.id.id_countTitle, "field 'mCountTitle'");
    view = finder.findOptionalView(source, R.id.id_count, "field 'mCount'");
    target.countText = finder.castView(view, R.id.id_count, "field 'mCount'");
    view = finder.findOptionalView(source, R.id.id_balance, "field 'mBalance'");
    target.balanceText = finder.castView(view, R.id.id_balance, "field 'mBalance'");
    view = finder.findOptionalView(source, R.id.id_downloadButton, "field 'mDownloadButton'");
    target.downloadButton = finder.castView(view, R.id.id_downloadButton, "field 'mDownloadButton'");
    // The price text is bound here even though it stays hidden while free downloads remain;
    // updateView decides when it shows.
    view = finder.findOptionalView(source, R.id.id_money, "field 'mMoney'");
    target.moneyText = finder.castView(view, R.id.id_money, "field 'mMoney'");
    view = finder.findOptionalView(source, R.id.id_listView, "field 'mListView'");
    target.listView = finder.castView(view, R.id.id_listView, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the same seven fields, so the activity holds no view references until bind runs
    // again.
    target.titleText = null;
    target.countTitleText = null;
    target.countText = null;
    target.balanceText = null;
    target.downloadButton = null;
    target.moneyText = null;
    target.listView = null;
  }
}
