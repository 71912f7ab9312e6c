/*
 * Connects the three password inputs of a PBPasswordEditActivity to their views in the layout, and
 * clears them again. bind looks up each view by its resource id and casts it to EditText, failing
 * if the view is absent or of another type. unbind nulls the same three fields so the target keeps
 * no reference to the views.
 */
package com.pelbenor.paperbox.activity.function.setting;

import android.view.View;
import android.widget.EditText;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

public class PBPasswordEditActivity$$ViewBinder<T extends PBPasswordEditActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {

        target.oldPassword = (EditText)finder.castView(((View)finder.findRequiredView(source, R.id.id_oldPassword, "field 'mOldPassword'")),
            R.id.id_oldPassword, "field 'mOldPassword'");
        target.newPassword = (EditText)finder.castView(((View)finder.findRequiredView(source, R.id.id_newPassword, "field 'mNewPassword'")),
            R.id.id_newPassword, "field 'mNewPassword'");
        target.repeatPassword = (EditText)finder.castView(((View)finder.findRequiredView(source, R.id.id_repeatPassword, "field 'mRepeatPassword'")),
            R.id.id_repeatPassword, "field 'mRepeatPassword'");
    }

    @Override
    public void unbind(T target) {

        target.oldPassword = null;
        target.newPassword = null;
        target.repeatPassword = null;
    }
}
