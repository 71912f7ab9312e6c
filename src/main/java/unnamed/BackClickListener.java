/*
 * Forwards a click on the view it is set on to onBackButtonClick of the activity given at
 * construction.
 */
package unnamed;

import android.view.View;

import com.pelbenor.paperbox.BaseActivity;

/**
 * The title bar's return button.
 */
public class BackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    public BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackButtonClick(v);
    }
}
