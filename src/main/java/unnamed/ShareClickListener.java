/*
 * Forwards a tap on a row's share button to the adapter's listener as onShare. The position is
 * fixed at bind time.
 */
package unnamed;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final MyPaperAdapter adapter;
    final int position;

    ShareClickListener(MyPaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onShare(position);
        }
    }
}
