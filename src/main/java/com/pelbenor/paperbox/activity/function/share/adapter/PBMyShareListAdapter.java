/*
 * Fills a row of the given layout from each PBMyShareListModel, setting six text views from its
 * fields. The items themselves are held by the ArrayAdapter.
 */
package com.pelbenor.paperbox.activity.function.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.model.PBMyShareListModel;

/**
 * Rows of the user's shares: title, time, price, views, downloads and income.
 */
public class PBMyShareListAdapter extends ArrayAdapter<PBMyShareListModel> {
    /**
     * The row layout passed to the constructor, inflated for each new row.
     */
    private final int layoutResId;

    public PBMyShareListAdapter(Context context, int resource) {
        super(context, resource);
        layoutResId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Every field is set again below, so no old values
        // remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        }
        // Fields are copied straight from the model. Price and income get a currency sign in
        // front, and the two counts pass through String.valueOf, because an int given to setText
        // is taken as a string resource id.
        PBMyShareListModel share = getItem(position);
        ((TextView) convertView.findViewById(R.id.id_title)).setText(share.title);
        ((TextView) convertView.findViewById(R.id.id_time)).setText(share.createTime);
        ((TextView) convertView.findViewById(R.id.id_money)).setText("￥" + share.score);
        ((TextView) convertView.findViewById(R.id.id_viewCount)).setText(String.valueOf(share.viewConut));
        ((TextView) convertView.findViewById(R.id.id_didCount)).setText(String.valueOf(share.didCount));
        ((TextView) convertView.findViewById(R.id.id_totalScore)).setText("￥" + share.totalScore);
        return convertView;
    }
}
