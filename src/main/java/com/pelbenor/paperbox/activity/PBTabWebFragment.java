/*
 * Tab fragment that shows a web page under its own action bar view. setup expects webView to be
 * assigned already. It adds the bar to the given container, sets the title, attaches the WebView
 * and loads the url. The bar's return button steps back through the page history and is shown only
 * when history exists once a page finishes.
 */
package com.pelbenor.paperbox.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.pelbenor.paperbox.activity.commonView.PBActionBarViewManager;

public class PBTabWebFragment extends PBTabBaseFragment {

	public WebView webView;
	protected PBActionBarViewManager actionBarManager;
	
	@Override
	public void onTabShow() {
		super.onTabShow();
	}
	
	public void setup(String url,String title,LinearLayout container){

		actionBarManager = new PBActionBarViewManager(getActivity());
		container.addView(actionBarManager.actionBarView);
		
		actionBarManager.setTitle(title);
		actionBarManager.attachWebView(webView);
		actionBarManager.returnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing on the first page, where there is no history.
				if(webView.canGoBack()){
					webView.goBack();
				}
			}
		});
		
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Checked after every finished page, so the button appears once the user has
				// navigated and hides again at the start of the history.
				if (view.canGoBack()) {
					actionBarManager.returnButton.setVisibility(View.VISIBLE);
				} else
					actionBarManager.returnButton.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				// Loads every link inside this WebView rather than passing it to another app.
				view.loadUrl(url);
				return true;
			}

		});
	}
}
