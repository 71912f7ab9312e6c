/*
 * Binds PBPaperHelperAddActivity's three input fields. bind finds the required views titleEdit,
 * qqEdit and id_contentEdit in the source and casts each into the matching EditText field. unbind
 * nulls all three, after which the activity's onRightClick cannot read them.
 */
package com.pelbenor.paperbox.activity.function.paperHelper;

import android.view.View;
import android.widget.EditText;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

/**
 * Helping the injection
 */
public class PBPaperHelperAddActivity$$ViewBinder<T extends PBPaperHelperAddActivity> implements ViewBinder<T> {

    @Override
    public void bind(Finder viewFinder, final T target, Object source) {

        View view;
        // A missing id makes findRequiredView fail with the quoted field name.
        view = viewFinder.findRequiredView(source, R.id.titleEdit, "field 'mTitleEdit'");
        target.titleEdit = viewFinder.<EditText>castView(view, R.id.titleEdit, "field 'mTitleEdit'");

        view = viewFinder.findRequiredView(source, R.id.qqEdit, "field 'mQqEdit'");
        target.qqEdit = viewFinder.<EditText>castView(view, R.id.qqEdit, "field 'mQqEdit'");

        view = viewFinder.findRequiredView(source, R.id.id_contentEdit, "field 'mContentEdit'");
        target.contentEdit = viewFinder.<EditText>castView(view, R.id.id_contentEdit, "field 'mContentEdit'");
    }

    @Override
    public void unbind(T target) {

        target.titleEdit = null;

        target.qqEdit = null;

        target.contentEdit = null;
    }
}
