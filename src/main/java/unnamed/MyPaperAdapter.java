/*
 * Binds a list of paper records to row views with the view-holder pattern. A row is inflated and
 * its views are looked up only when no recycled view is offered. Each bind attaches six fresh
 * click listeners that carry the current position, because a recycled row may now show a different
 * item. The listeners read the adapter's listener field at tap time, so setListener can be called
 * before or after rows are shown. Button clickability comes last, from the paper's own permission
 * checks.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.model.PBMyPaperInfoModel;

public class MyPaperAdapter extends ArrayAdapter<PBMyPaperInfoModel> {

    /**
     * The row layout, reused from the constructor's resource id, which is also passed to
     * ArrayAdapter.
     */
    private int layoutResId;
    private Context context;

    /**
     * Package-private so the click listener classes can read it when a tap happens; while it is
     * null, taps do nothing.
     */
    MyPaperActionListener listener;

    public MyPaperAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.layoutResId = textViewResourceId;
        this.context = context;
    }

    public void setListener(MyPaperActionListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the holder from the item at position. The caller must attach listeners first, because
     * setting a click listener makes a button clickable again.
     */
    public void bindView(ViewHolder holder, int position) {
        PBMyPaperInfoModel myPaperInfo = getItem(position);

        holder.title.setText(myPaperInfo.title);
        holder.wordCount.setText(String.valueOf(myPaperInfo.count));
        // copyRate is a fraction shown as a rounded percentage. For example, 0.237 × 100 = 23.7
        // rounds to 24 and shows "24%".
        holder.copyRate.setText(String.valueOf(Math.round(myPaperInfo.copyRate * 100)) + "%");
        holder.copyRateProgress.setText(myPaperInfo.correctSchedule);

        holder.detectionState.setText(myPaperInfo.status);
        holder.publishState.setText(myPaperInfo.pubStatusName);
        holder.shareState.setText(myPaperInfo.shareStatusName);

        holder.timer.setText(myPaperInfo.createTime);
        // Formats the paper id into a fixed label.
        holder.code.setText(String.format("订单码: %s", myPaperInfo.id));

        // Each button's clickability follows the paper's own checks. Here false only blocks taps;
        // the button stays visible.
        holder.detectionButton.setClickable(myPaperInfo.isCanDetection());
        holder.lowerCopyRateButton.setClickable(myPaperInfo.isCanLowerRepeatRate());
        holder.shareButton.setClickable(myPaperInfo.isCanShare());
        holder.publishButton.setClickable(myPaperInfo.isCanPublish());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // Inflated without a parent, so the row takes no layout parameters from the list.
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            viewHolder = new ViewHolder(this);

            viewHolder.title = (TextView) convertView.findViewById(R.id.listid_mypaper_title);
            viewHolder.wordCount = (TextView) convertView.findViewById(R.id.listid_mypaper_wordCount);
            viewHolder.copyRate = (TextView) convertView.findViewById(R.id.listid_mypaper_copyRate);
            viewHolder.copyRateProgress = (TextView) convertView.findViewById(R.id.listid_mypaper_copyRateProgress);

            viewHolder.detectionState = (TextView) convertView.findViewById(R.id.listid_mypaper_detectionState);
            viewHolder.publishState = (TextView) convertView.findViewById(R.id.listid_mypaper_publishState);
            viewHolder.shareState = (TextView) convertView.findViewById(R.id.listid_mypaper_shareState);

            viewHolder.timer = (TextView) convertView.findViewById(R.id.listid_mypaper_timer);
            viewHolder.code = (TextView) convertView.findViewById(R.id.listid_mypaper_code);

            viewHolder.publishButton = (ImageButton) convertView.findViewById(R.id.listid_mypaper_publishButton);
            viewHolder.detectionButton = (ImageButton) convertView.findViewById(R.id.listid_mypaper_detectionButton);
            viewHolder.lowerCopyRateButton = (ImageButton) convertView.findViewById(R.id.listid_mypaper_lowerCopyRateButton);
            viewHolder.shareButton = (ImageButton) convertView.findViewById(R.id.listid_mypaper_shareButton);
            viewHolder.originButton = (ImageButton) convertView.findViewById(R.id.listid_mypaper_originButton);
            viewHolder.correctButton = (ImageButton) convertView.findViewById(R.id.listid_mypaper_correntButton);

            // The holder rides on the view's tag, which is how a recycled view gives its looked-up
            // children back.
            convertView.setTag(viewHolder);
        } else {
            // Recycled views always carry a holder, since every view inflated here gets one before
            // it is returned.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // New listeners on every bind replace those from the row's previous position.
        viewHolder.publishButton.setOnClickListener(new PublishClickListener(this, position));
        viewHolder.detectionButton.setOnClickListener(new DetectionClickListener(this, position));
        viewHolder.lowerCopyRateButton.setOnClickListener(new LowerRepeatRateClickListener(this, position));
        viewHolder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        viewHolder.originButton.setOnClickListener(new OriginClickListener(this, position));
        viewHolder.correctButton.setOnClickListener(new CorrectClickListener(this, position));

        // After the listeners, which make each button clickable, so that the paper's rules decide.
        bindView(viewHolder, position);

        return convertView;
    }
}
