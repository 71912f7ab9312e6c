/*
 * Connects the four detail views of a PBMyshareDetailActivity to their layout views. The amount,
 * author and time are cast to TextView and the content to EditText, each found by resource id and
 * failing if the view is missing or of another type. unbind nulls all four fields.
 */
package com.pelbenor.paperbox.activity.function.share;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

public class PBMyshareDetailActivity$$ViewBinder<T extends PBMyshareDetailActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {

        target.moneyText = (TextView)finder.castView(((View)finder.findRequiredView(source, R.id.id_money, "field 'mMoney'")),
            R.id.id_money, "field 'mMoney'");
        target.authorText = (TextView)finder.castView(((View)finder.findRequiredView(source, R.id.id_author, "field 'mAuthor'")),
            R.id.id_author, "field 'mAuthor'");
        target.timeText = (TextView)finder.castView(((View)finder.findRequiredView(source, R.id.id_time, "field 'mTime'")),
            R.id.id_time, "field 'mTime'");
        target.contentText = (EditText)finder.castView(((View)finder.findRequiredView(source, R.id.id_TextView, "field 'mTextView'")),
            R.id.id_TextView, "field 'mTextView'");
    }

    @Override
    public void unbind(T target) {

        target.moneyText = null;
        target.authorText = null;
        target.timeText = null;
        target.contentText = null;
    }
}
