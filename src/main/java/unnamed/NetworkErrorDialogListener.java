/*
 * On a button click, dismisses the network-error dialog it belongs to, whichever button was
 * pressed. It does nothing else, including with the activity it holds.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenor.paperbox.BaseActivity;

/**
 * The OK button of BaseActivity.showNetworkError: closes the dialog.
 */
public class NetworkErrorDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    public NetworkErrorDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
