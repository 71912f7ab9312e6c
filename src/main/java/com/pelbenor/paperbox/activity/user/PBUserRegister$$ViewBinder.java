/*
 * Binds the registration screen's five views: phone, password and code inputs, the countdown text
 * and the send-code button. `bind` finds each required view by id and casts it to the field's
 * declared type; `unbind` nulls all five.
 */
package com.pelbenor.paperbox.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

public class PBUserRegister$$ViewBinder<T extends PBUserRegister> implements ViewBinder<T> {
  /**
   * ButterKnife fails on a missing id and uses the quoted string only to describe the field in
   * that error, so the strings need not match the target field names.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_phone, "field 'mPhone'");
    target.phoneInput = finder.castView(view, R.id.id_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.id_password, "field 'mPassword'");
    target.passwordInput = finder.castView(view, R.id.id_password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.id_yanzhengma, "field 'mYanzhengma'");
    target.codeInput = finder.castView(view, R.id.id_yanzhengma, "field 'mYanzhengma'");
    view = finder.findRequiredView(source, R.id.id_daojishi, "field 'mDaojishi'");
    target.countdownText = finder.castView(view, R.id.id_daojishi, "field 'mDaojishi'");
    view = finder.findRequiredView(source, R.id.id_yanzhengmaButton, "field 'mYanzhengmaButton'");
    target.sendCodeButton = finder.castView(view, R.id.id_yanzhengmaButton, "field 'mYanzhengmaButton'");
  }

  /**
   * Clears every bound field so the activity stops holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.phoneInput = null;
    target.passwordInput = null;
    target.codeInput = null;
    target.countdownText = null;
    target.sendCodeButton = null;
  }
}
