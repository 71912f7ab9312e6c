/*
 * Shows a web page in a tab: onCreateView inflates the layout, stores its WebView in the inherited
 * webView field, then passes the page address, the tab title and the action bar container to the
 * parent's setup.
 */
package com.pelbenor.paperbox.activity.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.activity.PBTabWebFragment;

/**
 * 视频
 */
public class PBVideoFragment extends PBTabWebFragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the activity_job layout, so that layout must contain both id_webView and
        // id_actionbarLinear.
        View v = layoutInflater.inflate(R.layout.activity_job, container, false);
        webView = (WebView) v.findViewById(R.id.id_webView);
        setup("http://www.videoportal.example/mobile/video.html", "视频",
                (LinearLayout) v.findViewById(R.id.id_actionbarLinear));
        return v;
    }
}
