/*
 * Shows a paper's publish page in a WebView. It loads a fixed external address with the paperid
 * and title extras filled into its query string.
 */
package com.pelbenor.paperbox.activity.mypaper.paperlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;

import butterknife.ButterKnife;

public class PBPaperPublishActivity extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 展示试卷发布页

        setContentView(R.layout.activity_mypaper_displayorigin);
        ButterKnife.bind(this);

        Intent intent = this.getIntent();
        setTitleBar(intent.getStringExtra("title"));
        String params = "http://www.publisher.example/app/pubIndex.html?paperid=%s&title=%s";
        // Only the title passes through Uri.encode, so spaces or & in it cannot split the query;
        // the paper id is inserted as given.
        params = String.format(params, intent.getStringExtra("paperid"), Uri.encode(intent.getStringExtra("title")));
        webView.loadUrl(params);

        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        initWebView(webView);
    }
}
