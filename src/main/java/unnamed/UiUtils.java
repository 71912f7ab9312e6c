/*
 * Shows short toasts and a titled alert whose one button only closes it, and hides the soft
 * keyboard.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class UiUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showDialog(Context context, String message) {
        new AlertDialog.Builder(context).setTitle("系统提示").setMessage(message)
                .setPositiveButton("确定", null).show();
    }

    public static void showMessage(Context context, String message) {
        // Same alert as showDialog; both names lead to one dialog.
        showDialog(context, message);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide from, so nothing happens.
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
