/*
 * Inflates the job tab's layout, stores its WebView in the inherited webView field, and hands a
 * fixed page address, a title and the action-bar container to the base class's setup.
 */
package com.pelbenor.paperbox.activity.job;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.activity.PBTabWebFragment;

/**
 * 求职
 */
public class PBJobFragment extends PBTabWebFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_job, container, false);
        webView = (WebView) view.findViewById(R.id.id_webView);
        setup("http://www.docdesk.example/app/check/job.html", "求职",
                (LinearLayout) view.findViewById(R.id.id_actionbarLinear));
        return view;
    }
}
