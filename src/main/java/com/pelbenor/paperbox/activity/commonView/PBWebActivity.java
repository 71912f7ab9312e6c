/*
 * Shows a web page in a full-screen WebView. It takes the page address and bar title from the
 * starting intent under EXTRA_URL and EXTRA_TITLE. Links tapped in the page load in the same
 * WebView instead of being handed to another app.
 */
package com.pelbenor.paperbox.activity.commonView;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;

import butterknife.ButterKnife;

public class PBWebActivity extends BaseActivity {


    /**
     * These are the intent keys that callers such as PBDetectionFragment use to pass the address
     * and title.
     */
    public static  String  EXTRA_URL="url";

    public static  String  EXTRA_TITLE="title";

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        // Must run after setContentView so that webView can be found.
        ButterKnife.bind(this);

        Intent intent=getIntent();
        String url=intent.getStringExtra(EXTRA_URL);
        setTitleBar(intent.getStringExtra(EXTRA_TITLE));

        webView.loadUrl(url);
        //调用loadUrl方法为WebView加入链接
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        initWebView(webView);
    }



}
