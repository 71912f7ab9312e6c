package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pelbenor.paperbox.BaseActivity;

/**
 * Shows a page's loading progress in the activity's title bar progress bar, hiding it when done.
 */
public class ProgressWebChromeClient extends WebChromeClient {
    final BaseActivity activity;

    public ProgressWebChromeClient(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
        activity.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    }
}
