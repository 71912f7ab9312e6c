/*
 * Backs the preview ListView: each position's URL string is both the item and the image source,
 * and the position serves as the item id.
 */
package com.pelbenor.paperbox.activity.function.selectTopic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelbenor.paperbox.R;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * One image row per URL, loaded through ImageLoader with default display options. urls must be
 * non-null, since getCount reads its size.
 */
public class PBLiteraturePreviewAdapter extends BaseAdapter {

    private ArrayList<String> urls;
    private Context context;
    /**
     * Built once in the constructor and shared by every row.
     */
    private DisplayImageOptions imageOptions;

    public PBLiteraturePreviewAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        this.urls = urls;

        // 默认配置
        imageOptions = new DisplayImageOptions.Builder().build();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int i) {
        return urls.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Because the id is just the position, ids follow the list order, not the URLs.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row skips inflation, but the ImageView is looked up again on every call
            // because no holder is kept. The row is inflated without a parent.
            view = LayoutInflater.from(context).inflate(R.layout.listitem_once_image, null);
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        ImageLoader.getInstance().displayImage(urls.get(i), imageView, imageOptions);
        return view;
    }
}
