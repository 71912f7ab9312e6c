/*
 * Forwards a tap on a row's correct button to the adapter's listener as onCorrect. The position is
 * fixed at bind time, and the listener is read at tap time.
 */
package unnamed;

import android.view.View;

class CorrectClickListener implements View.OnClickListener {
    final MyPaperAdapter adapter;
    final int position;

    CorrectClickListener(MyPaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCorrect(position);
        }
    }
}
