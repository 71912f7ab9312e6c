/*
 * Renders PBMyPaperInfoModel items as list rows showing title, status and copy rate. For a new
 * row, getView inflates listitem_paperselector, binds a ViewHolder through ButterKnife and stores
 * it in the view's tag. A recycled row takes its holder back from the tag, and then the row is
 * filled from the item at that position.
 */
package com.pelbenor.paperbox.activity.function.paper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.model.PBMyPaperInfoModel;

import butterknife.ButterKnife;

public class PBPaperSelectAdapter extends ArrayAdapter<PBMyPaperInfoModel> {
    /**
     * Used only to resolve the red and gray colors in getView.
     */
    Context context;
    public PBPaperSelectAdapter(Context context, int rType) {
        super(context, rType);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_paperselector, null);
            h = new ViewHolder(convertView);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) (convertView.getTag());
        }
        PBMyPaperInfoModel paper = getItem(position);
        h.titleView.setText(paper.title);
        h.stateView.setText(paper.status);
        // The rate is shown, in red, only when ckstatus matches the value DetectionStatus holds
        // for "end"; any other status shows a gray placeholder. Both branches set text and color,
        // so a recycled row never keeps the previous item's red rate.
        if (paper.ckstatus == PBMyPaperInfoModel.DetectionStatus.get("end")) {
            // The fraction as a percentage, two decimals plus a percent sign; 0.12345 shows as "12.35%".
            h.copyRateView.setText(String.format("%.2f%%", paper.copyRate * 100));
            h.copyRateView.setTextColor(context.getResources().getColor(R.color.red));
        }else{
            h.copyRateView.setText("暂无");
            h.copyRateView.setTextColor(context.getResources().getColor(R.color.gray));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView stateView;
        TextView titleView;
        TextView copyRateView;

        /**
         * ButterKnife.bind locates the generated ViewHolder$$ViewBinder and fills the three
         * TextView fields from v.
         */
        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
