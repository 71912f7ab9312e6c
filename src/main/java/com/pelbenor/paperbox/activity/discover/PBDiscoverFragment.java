/*
 * Shows a web page inside a tab. It inflates the layout and stores the page's web view in the
 * inherited webView field. It then passes the discovery page address, the title "发现" and the
 * action bar container to setup, so the field is already set when setup runs.
 */
package com.pelbenor.paperbox.activity.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.activity.PBTabWebFragment;

public class PBDiscoverFragment extends PBTabWebFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.activity_job, container, false);
    	webView = (WebView)view.findViewById(R.id.id_webView);
    	LinearLayout actionBarLayout = (LinearLayout)view.findViewById(R.id.id_actionbarLinear);
    	setup("http://www.docdesk.example/app/check/discovery.html", "发现", actionBarLayout);
        return view;
    }
}
