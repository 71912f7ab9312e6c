/*
 * Binds the new paper screen's views. bind finds each required view by id in the source, casts it
 * to its widget type and stores it in the matching target field; unbind clears those same four
 * fields.
 */
package com.pelbenor.paperbox.activity.function.paper;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

public class PBNewPaperAcitivity$$ViewBinder<T extends PBNewPaperAcitivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, T target, Object source) {
    // findRequiredView fails with an error quoting the given field text when the id is absent, so
    // all four ids must exist in the bound layout.
    target.titleInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.id_newPaper_title, "field 'mNewPaperTitle'"), R.id.id_newPaper_title, "field 'mNewPaperTitle'");
    target.writerInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.id_newPaper_writer, "field 'mNewPaperWriter'"), R.id.id_newPaper_writer, "field 'mNewPaperWriter'");
    target.contentInput = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.id_newPaper_content, "field 'mNewPaperContent'"), R.id.id_newPaper_content, "field 'mNewPaperContent'");
    target.categoryButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.id_newPaper_selectCategoryButton, "field 'mCategoryButton'"), R.id.id_newPaper_selectCategoryButton, "field 'mCategoryButton'");
  }

  @Override
  public void unbind(T target) {
    target.titleInput = null;
    target.writerInput = null;
    target.contentInput = null;
    target.categoryButton = null;
  }
}
