/*
 * Forwards a tap on a row's origin button to the adapter's listener as onOrigin. The position is
 * fixed at bind time.
 */
package unnamed;

import android.view.View;

class OriginClickListener implements View.OnClickListener {
    final MyPaperAdapter adapter;
    final int position;

    OriginClickListener(MyPaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onOrigin(position);
        }
    }
}
