/*
 * Binds the four views of the paper-search screen to the activity's fields, and clears them again
 * on unbind.
 */
package com.pelbenor.paperbox.activity.function.selectTopic;

import android.view.View;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

public class PBSearchPaperActivity$$ViewBinder<T extends PBSearchPaperActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        // Uses the optional lookup, so a layout without this id leaves the field null instead of
        // throwing; castView then converts the view to the field's declared type.
        view = finder.findOptionalView(source, R.id.id_searchPaper_textView, "field \'mTextView\'");
        target.searchTextView = finder.castView(view, R.id.id_searchPaper_textView, "field \'mTextView\'");
        view = finder.findOptionalView(source, R.id.id_searchPaper_startButton, "field \'mStartButton\'");
        target.startButton = finder.castView(view, R.id.id_searchPaper_startButton, "field \'mStartButton\'");
        view = finder.findOptionalView(source, R.id.id_searchPaper_list, "field \'mListView\'");
        target.listView = finder.castView(view, R.id.id_searchPaper_list, "field \'mListView\'");
        // The step panel is bound like the others; the activity hides it unless its launch intent
        // asks for it.
        view = finder.findOptionalView(source, R.id.id_setpView, "field \'mSetpView\'");
        target.setpView = finder.castView(view, R.id.id_setpView, "field \'mSetpView\'");
    }

    /**
     * Nulls every bound field so the activity no longer holds references to the views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.searchTextView = null;
        target.startButton = null;
        target.listView = null;
        target.setpView = null;
    }
}
