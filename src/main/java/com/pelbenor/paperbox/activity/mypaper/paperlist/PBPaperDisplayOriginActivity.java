/*
 * Shows the original paper in a WebView. It loads the server page that ApiClient builds from a
 * fixed content path plus the paperid extra, and puts the title extra on the title bar.
 */
package com.pelbenor.paperbox.activity.mypaper.paperlist;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;

import unnamed.ApiClient;
import butterknife.ButterKnife;

public class PBPaperDisplayOriginActivity extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        setTitleBar(intent.getStringExtra("title"));
        setContentView(R.layout.activity_mypaper_displayorigin);
        ButterKnife.bind(this);
        // 加载原始试卷地址
        String params = "/check/api/paperContent.html?id=";
        params += intent.getStringExtra("paperid");
        String url = ApiClient.buildUrl(params);
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            // Loading the link in this same view and returning true keeps link navigation inside
            // the WebView instead of passing it elsewhere.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        initWebView(webView);
    }
}
