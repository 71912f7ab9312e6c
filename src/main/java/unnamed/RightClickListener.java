/*
 * Forwards a click on the view it is set on to onRightClick of the activity given at construction.
 */
package unnamed;

import android.view.View;

import com.pelbenor.paperbox.BaseActivity;

/**
 * The title bar's right button.
 */
public class RightClickListener implements View.OnClickListener {
    final BaseActivity activity;

    public RightClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightClick(v);
    }
}
