/*
 * Binds the five views of the keyword topic-search screen to the activity's fields: the keyword
 * and ignore inputs, the result list, the start button and the mask layer. unbind clears them
 * again. Each lookup is optional, so a missing id leaves its field null rather than throwing.
 */
package com.pelbenor.paperbox.activity.function.selectTopic;

import android.view.View;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

public class PBSelectTopicSearchKeyword$$ViewBinder<T extends PBSelectTopicSearchKeyword> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.id_selecttopic_keyword_textView, "field \'mTextView\'");
        target.keywordTextView = finder.castView(view, R.id.id_selecttopic_keyword_textView, "field \'mTextView\'");
        view = finder.findOptionalView(source, R.id.id_selecttopic_keyword_unTextView, "field \'mUnTextView\'");
        target.ignoreTextView = finder.castView(view, R.id.id_selecttopic_keyword_unTextView, "field \'mUnTextView\'");
        view = finder.findOptionalView(source, R.id.id_selecttopic_keyword_list, "field \'mListView\'");
        target.listView = finder.castView(view, R.id.id_selecttopic_keyword_list, "field \'mListView\'");
        view = finder.findOptionalView(source, R.id.id_selecttopic_keyword_startButton, "field \'mStartButton\'");
        target.startButton = finder.castView(view, R.id.id_selecttopic_keyword_startButton, "field \'mStartButton\'");
        // The mask is a LinearLayout in the activity; it is hidden once results are shown.
        view = finder.findOptionalView(source, R.id.id_selecttopic_keyword_listMask, "field \'mListMask\'");
        target.listMask = finder.castView(view, R.id.id_selecttopic_keyword_listMask, "field \'mListMask\'");
    }

    /**
     * Nulls every bound field so no view references outlive the binding.
     */
    @Override
    public void unbind(T target) {
        target.keywordTextView = null;
        target.ignoreTextView = null;
        target.listView = null;
        target.startButton = null;
        target.listMask = null;
    }
}
