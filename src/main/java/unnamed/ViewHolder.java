/*
 * Caches one row's text views and action buttons. MyPaperAdapter looks them up once per inflated
 * row and keeps them on the view's tag, so recycled rows skip the lookups.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.TextView;

class ViewHolder {
    TextView title;
    TextView wordCount;
    TextView copyRate;
    TextView copyRateProgress;

    TextView detectionState;
    TextView publishState;
    TextView shareState;

    TextView timer;
    TextView code;

    ImageButton publishButton;
    ImageButton detectionButton;
    ImageButton lowerCopyRateButton;
    ImageButton shareButton;
    ImageButton originButton;
    ImageButton correctButton;

    final MyPaperAdapter adapter;

    ViewHolder(MyPaperAdapter adapter) {
        this.adapter = adapter;
    }
}
