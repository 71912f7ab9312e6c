/*
 * Binds the pay screen's amount label and amount input to PBPayActivity's fields by view id, and
 * unbind clears both fields again.
 */
package com.pelbenor.paperbox.activity.function.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

public class PBPayActivity$$ViewBinder<T extends PBPayActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findOptionalView lets the bind go through when the layout has no such id, which leaves the
    // field null.
    view = finder.findOptionalView(source, R.id.id_money, "field 'mMoney'");
    target.moneyText = finder.castView(view, R.id.id_money, "field 'mMoney'");
    view = finder.findOptionalView(source, R.id.id_editText, "field 'mEditText'");
    target.moneyEditText = finder.castView(view, R.id.id_editText, "field 'mEditText'");
  }

  @Override
  public void unbind(T target) {
    target.moneyText = null;
    target.moneyEditText = null;
  }
}
