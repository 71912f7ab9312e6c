/*
 * Forwards a tap on a row's lower-repeat-rate button to the adapter's listener as
 * onLowerRepeatRate. The position is fixed at bind time.
 */
package unnamed;

import android.view.View;

class LowerRepeatRateClickListener implements View.OnClickListener {
    final MyPaperAdapter adapter;
    final int position;

    LowerRepeatRateClickListener(MyPaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onLowerRepeatRate(position);
        }
    }
}
