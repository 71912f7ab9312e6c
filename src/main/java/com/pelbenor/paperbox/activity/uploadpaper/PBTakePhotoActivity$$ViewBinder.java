/*
 * Binds the photo screen's two image buttons and releases them again. `bind` looks up each
 * required view by resource id in `source`, casts it to the declared field type and stores it on
 * the target activity. `unbind` clears both fields so the activity stops holding the views.
 */
package com.pelbenor.paperbox.activity.uploadpaper;

import android.view.View;
import android.widget.ImageButton;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

public class PBTakePhotoActivity$$ViewBinder<T extends PBTakePhotoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lightButton, "field 'mLightButton'");
    target.lightButton = finder.castView(view, R.id.lightButton, "field 'mLightButton'");
    view = finder.findRequiredView(source, R.id.id_button_takephoto, "field 'mButtonTakephoto'");
    target.takePhotoButton = finder.castView(view, R.id.id_button_takephoto, "field 'mButtonTakephoto'");
  }

  @Override public void unbind(T target) {
    target.lightButton = null;
    target.takePhotoButton = null;
  }
}
