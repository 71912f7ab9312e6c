/*
 * Feeds a fixed-height grid of home cells from a list of PBHomeListModel entries. getCount pads
 * the list to whole rows, getView fills real cells from the list and hides the content of padding
 * cells, and updateDividers decides for each position which border views show. Views are recycled
 * through a ViewHolder kept as the view tag, so on every call each cell, new or reused, has its
 * height, content visibility and dividers set again.
 */
package com.pelbenor.paperbox.activity.detection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.model.PBHomeListModel;

import java.util.List;

/**
 * Adapter for home page, show informations about paperbox
 *
 */


public class PBHomeListViewAdapter extends BaseAdapter{

    private final Context          context;
    private final LayoutInflater   inflater;
    private final List<PBHomeListModel> items;
    private final int              itemHeight;

    /**
     * Number of grid columns; it must be nonzero because getCount and updateDividers divide by it.
     */
    private final int columns;

    public PBHomeListViewAdapter(Context context, List<PBHomeListModel> items,
                                 int columns, int itemHeight) {
        this.columns = columns;
        this.items = items;
        this.context     = context;
        this.itemHeight  = itemHeight;
        inflater         = LayoutInflater.from(context);
    }
    
    /**
     * Real item count, unlike getCount, which also counts padding cells.
     */
    public int getDataSize(){
    	return items.size();
    }

    /**
     * The top divider rule is fixed at positions 0 to 2 whatever the column count. The right
     * divider hides when position + 1 is a multiple of columns: with 3 columns, position 2 gives t
     * = 1.0 and hides it, while position 3 gives 1.33 and keeps it.
     */
    void updateDividers(ViewHolder holder, int position) {
        // Only the first three cells show a top divider
        if (position > 2)
            holder.topDivider.setVisibility(View.INVISIBLE);
        else
            holder.topDivider.setVisibility(View.VISIBLE);

        // Cells in the last column hide their right divider
        float t = (float)(position + 1) / (float)columns;
        if ( t == (int)(t) )
            holder.rightDivider.setVisibility(View.INVISIBLE);
        else
            holder.rightDivider.setVisibility(View.VISIBLE);
        // Bottom and left are set on every call because a recycled view may carry any earlier
        // state.
        holder.bottomDivider.setVisibility(View.VISIBLE);
        holder.leftDivider.setVisibility(View.INVISIBLE);
    }

    /**
     * Rounds up to a full row and always adds columns - mod cells. With 3 columns, 7 items give
     * mod 1 and 9 cells, while 6 items give mod 0 and also 9 cells, a whole extra row of empty
     * cells.
     */
    @Override
    public int getCount() {
    	int size = items.size();
        int mod = size % columns;
        return (size + (columns - mod));
    }

    /**
     * Only positions below getDataSize map to a list entry; padding positions have none.
     */
    @Override
    public Object getItem(int id) {
    	return items.get(id);
    }
    
    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A new cell is inflated without attaching it to parent, and its subviews are looked up
        // once into the holder; recycled cells reuse the holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.griditem_detection_home, parent, false);
            holder = new ViewHolder();
            // Layout side dividers
            holder.leftDivider   = convertView.findViewById(R.id.id_detectionHome_gridView_itemLeft);
            holder.rightDivider  = convertView.findViewById(R.id.id_detectionHome_gridView_itemRight);
            holder.topDivider    = convertView.findViewById(R.id.id_detectionHome_gridView_itemTop);
            holder.bottomDivider = convertView.findViewById(R.id.id_detectionHome_gridView_itemBottom);
            // Set items
            holder.image         = (ImageView) convertView.findViewById(R.id.id_detectionHome_gridView_itemImage);
            holder.title        = (TextView) convertView.findViewById(R.id.id_detectionHome_gridView_itemLabel);
            holder.container     = (RelativeLayout) convertView.findViewById(R.id.id_detectionHome_gridView_itemView);
            holder.detail = (TextView)convertView.findViewById(R.id.id_detectionHome_gridView_itemDetail); 
            convertView.setTag(holder);

        } // convertView == null
        else
            holder = (ViewHolder) convertView.getTag();

        // Apply the fixed cell height
        ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
        // The height is set on every call because a recycled view may come from any position.
        lp.height = itemHeight;
        holder.container.setLayoutParams(lp);

        // Positions at or past the item count are padding: the content is hidden, but the cell
        // keeps its size and dividers so the grid stays even.
        if (position >= items.size()) {
            holder.title.setVisibility(View.INVISIBLE);
            holder.image.setVisibility(View.INVISIBLE);
            holder.detail.setVisibility(View.INVISIBLE);
        }
        else {
        	PBHomeListModel item = items.get(position);
            holder.title.setText(item.title);
            holder.detail.setText(item.detail);
            holder.image.setImageResource(item.image);
            holder.image.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.VISIBLE);
            holder.detail.setVisibility(View.VISIBLE);
        }
        // Set appropriate dividers
        updateDividers(holder, position);

        return convertView;
    }

    /**
     * Caches a cell's subviews so getView avoids repeated findViewById calls.
     */
    class ViewHolder {

        View    leftDivider;
        View    rightDivider;
        View    topDivider;
        View    bottomDivider;

        RelativeLayout container;
        ImageView      image;
        TextView       title;
        TextView       detail;
    }
}
