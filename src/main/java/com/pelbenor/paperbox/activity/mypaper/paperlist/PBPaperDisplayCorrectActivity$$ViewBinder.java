/*
 * Connects PBPaperDisplayCorrectActivity to its layout. bind looks up the correctWebview view in
 * the given source, casts it to WebView and stores it as the activity's webView. unbind sets that
 * field back to null.
 */
package com.pelbenor.paperbox.activity.mypaper.paperlist;

import android.view.View;
import android.webkit.WebView;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PBPaperDisplayCorrectActivity$$ViewBinder<T extends PBPaperDisplayCorrectActivity> implements ViewBinder<T>
{
    @Override
    public void bind( final Finder finder, final T target, Object source)
    {
        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source,
                R.id.correctWebview, "field 'webView'"), R.id.correctWebview, "field 'webView'");

    }

    @Override
    public void unbind(T target)
    {
        target.webView = null;
    }

}
