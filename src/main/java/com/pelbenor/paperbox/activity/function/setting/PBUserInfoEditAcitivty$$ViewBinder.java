/*
 * Connects the nickname and email inputs of a PBUserInfoEditAcitivty to their layout views by
 * resource id, casting each to EditText. unbind clears both fields so the target no longer
 * references the views.
 */
package com.pelbenor.paperbox.activity.function.setting;

import android.view.View;
import android.widget.EditText;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

public class PBUserInfoEditAcitivty$$ViewBinder<T extends PBUserInfoEditAcitivty> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {

        target.nicknameInput = (EditText)finder.castView(((View)finder.findRequiredView(source, R.id.id_nickname, "field 'mNickname'")),
            R.id.id_nickname, "field 'mNickname'");
        target.emailInput = (EditText)finder.castView(((View)finder.findRequiredView(source, R.id.id_email, "field 'mEmail'")),
            R.id.id_email, "field 'mEmail'");
    }

    @Override
    public void unbind(T target) {

        target.nicknameInput = null;
        target.emailInput = null;
    }
}
