/*
 * Binds the four text views of PBPaperHelperDetailAcitvity. bind finds the required views
 * id_title, id_content, id_state and id_timer in the source and casts each into its TextView
 * field. unbind nulls all four, so they are unusable after unbinding.
 */
package com.pelbenor.paperbox.activity.function.paperHelper;

import android.view.View;
import android.widget.TextView;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

/**
 * Helping the injection
 */
public class PBPaperHelperDetailAcitvity$$ViewBinder<T extends PBPaperHelperDetailAcitvity> implements ViewBinder<T> {

    @Override
    public void bind(Finder viewFinder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted field name when an id is missing from the layout,
        // so the layout must define all four ids.
        view = viewFinder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.titleView = viewFinder.<TextView>castView(view, R.id.id_title, "field 'mTitle'");

        view = viewFinder.findRequiredView(source, R.id.id_content, "field 'mContent'");
        target.contentView = viewFinder.<TextView>castView(view, R.id.id_content, "field 'mContent'");

        view = viewFinder.findRequiredView(source, R.id.id_state, "field 'mState'");
        target.stateView = viewFinder.<TextView>castView(view, R.id.id_state, "field 'mState'");

        // id_timer becomes timerView, which the activity fills with the request's createTime.
        view = viewFinder.findRequiredView(source, R.id.id_timer, "field 'mTimer'");
        target.timerView = viewFinder.<TextView>castView(view, R.id.id_timer, "field 'mTimer'");
    }

    @Override
    public void unbind(T target) {

        target.titleView = null;

        target.contentView = null;

        target.stateView = null;

        target.timerView = null;
    }
}
