/*
 * ButterKnife finds this class for PBWebActivity by the $$ViewBinder suffix. The quoted mWebView
 * label only appears in the failure message when id_webView is missing.
 */
package com.pelbenor.paperbox.activity.commonView;

import android.view.View;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

/**
 * Binds id_webView to webView as a required view; unbind clears it again.
 */
public class PBWebActivity$$ViewBinder<T extends PBWebActivity> implements ViewBinder<T> {
	@Override
	public void bind(Finder finder, T target, Object source) {
		View   view;
		view = finder.findRequiredView(source, R.id.id_webView, "field 'mWebView'");
		target.webView = finder.castView(view, R.id.id_webView, "field 'mWebView'");
	}

	@Override
	public void unbind(T target) {
		target.webView = null;
	}
}
