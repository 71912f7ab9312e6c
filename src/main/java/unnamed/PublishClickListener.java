/*
 * Forwards a tap on a row's publish button to the adapter's listener as onPublish. The position is
 * fixed at bind time.
 */
package unnamed;

import android.view.View;

class PublishClickListener implements View.OnClickListener {
    final MyPaperAdapter adapter;
    final int position;

    PublishClickListener(MyPaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPublish(position);
        }
    }
}
