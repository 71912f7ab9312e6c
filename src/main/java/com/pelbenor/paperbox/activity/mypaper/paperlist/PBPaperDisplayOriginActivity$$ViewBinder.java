package com.pelbenor.paperbox.activity.mypaper.paperlist;

import android.view.View;
import android.webkit.WebView;

import com.pelbenor.paperbox.R;

import unnamed.abj;
import unnamed.abn;

public class PBPaperDisplayOriginActivity$$ViewBinder<T extends PBPaperDisplayOriginActivity> implements abn<T>
{
    @Override
    public void a( final abj finder, final T target, Object source)
    {
        target.webView = (WebView) finder.a((View) finder.a(source,
                R.id.originWebview, "field 'webView'"), R.id.originWebview, "field 'webView'");

    }

    @Override
    public void a(T target)
    {
        target.webView = null;
    }

}
