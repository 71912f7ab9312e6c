/*
 * Builds a custom action bar from the actionbar layout and exposes its title, return button and
 * right button for the owning screen to wire up. The right button starts hidden. attachWebView
 * ties the bar's progress bar to a WebView's page loading. Until that call progressBar stays null,
 * so only setTitle and the public views are usable before it.
 */
package com.pelbenor.paperbox.activity.commonView;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelbenor.paperbox.R;

public class PBActionBarViewManager {

    public View actionBarView;

    public TextView titleView;

    public ImageButton returnButton;

    public Button rightButton;

    protected WebView webView;

    protected ProgressBar progressBar;

    public PBActionBarViewManager(Context context){
        // Inflated with no parent, so the caller decides where the bar view is placed.
        actionBarView = (LayoutInflater.from(context)).inflate(R.layout.actionbar, null);
        titleView = (TextView) actionBarView.findViewById(R.id.barbutton_title);
        returnButton= (ImageButton) actionBarView.findViewById(R.id.barbutton_return);
        rightButton=(Button)actionBarView.findViewById(R.id.barButton_right);

        // INVISIBLE hides the button but keeps its layout space.
        rightButton.setVisibility(View.INVISIBLE);
    }

    public void attachWebView(WebView webView){
        this.webView = webView;

        progressBar = (ProgressBar) actionBarView.findViewById(R.id.barProgress_bar);
        progressBar.setVisibility(View.VISIBLE);
        // Replaces any chrome client already set on the WebView, so the last manager attached to a
        // given WebView is the one that tracks it.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view,newProgress);
                //加载进度条
                progressBar.setProgress(newProgress);
                progressBar.postInvalidate();
                //判断页面什么时候加载完毕
                if (newProgress == 100) {
                    // The Handler binds to the looper of the thread running this callback.
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                        }
                    };
                    handler.postDelayed(r, 500);
                }
                else if(newProgress==0){
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    public void setTitle(String s){
        titleView.setText(s);
    }

}
