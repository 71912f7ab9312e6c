/*
 * On a button click, dismisses the dialog it belongs to, whichever button was pressed. It does
 * nothing else, including with the activity it holds.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenor.paperbox.BaseActivity;

/**
 * The OK button of BaseActivity.showAlert: closes the dialog.
 */
public class MessageDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    public MessageDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
