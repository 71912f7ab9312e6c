/*
 * Binds the five widgets of PBDialogOnceBox from an inflated view by id and clears them again on
 * unbind. Every view is required, so bind fails with the quoted label when an id is missing from
 * the source. The quoted labels differ from the target fields they fill.
 */
package com.pelbenor.paperbox.activity.commonView;

import android.view.View;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

public class PBDialogOnceBox$$ViewBinder<T extends PBDialogOnceBox> implements ViewBinder<T> {
	@Override
	public void bind(Finder finder, T target, Object source) {
		View   view;
		view = finder.findRequiredView(source, R.id.id_dialog_onceBox_closeButton, "field 'mCloseButton'");
		target.closeButton = finder.castView(view, R.id.id_dialog_onceBox_closeButton, "field 'mCloseButton'");
		view = finder.findRequiredView(source, R.id.id_dialog_onceBox_tips1, "field 'mTips1'");
		target.tipsTop = finder.castView(view, R.id.id_dialog_onceBox_tips1, "field 'mTips1'");
		view = finder.findRequiredView(source, R.id.id_dialog_onceBox_editText, "field 'mEditText'");
		target.inputEditText = finder.castView(view, R.id.id_dialog_onceBox_editText, "field 'mEditText'");
		view = finder.findRequiredView(source, R.id.id_dialog_onceBox_tip2, "field 'mTip2'");
		target.tipsBottom = finder.castView(view, R.id.id_dialog_onceBox_tip2, "field 'mTip2'");
		view = finder.findRequiredView(source, R.id.id_dialog_onceBox_okButton, "field 'mOkButton'");
		target.okButton = finder.castView(view, R.id.id_dialog_onceBox_okButton, "field 'mOkButton'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields drops the dialog's references to views that are released once
		// PBDialogOnceBox.onDestroyView calls ButterKnife.unbind.
		target.closeButton = null;
		target.tipsTop = null;
		target.inputEditText = null;
		target.tipsBottom = null;
		target.okButton = null;
	}
}
