/*
 * Looks up five views of the lower-copy-rate screen in the given source by id. It casts each one
 * to its declared widget type and stores it in the matching activity field. unbind sets all five
 * fields back to null.
 */
package com.pelbenor.paperbox.activity.mypaper.paperlist;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PBPaperLowerCopyRateActivity$$ViewBinder<T extends PBPaperLowerCopyRateActivity> implements ViewBinder<T>
{
    @Override
    public void bind( final Finder finder, final T target, Object source)
    {
        // findRequiredView throws when the layout lacks the id, so a missing view shows up at bind
        // time rather than as a null field later.
        target.valueText = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.lowerCopyRate_value, "field 'valueText'"), R.id.lowerCopyRate_value, "field 'valueText'");

        target.availableScoreText = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.lowerCopyRate_availableScore, "field 'availableScoreText'"), R.id.lowerCopyRate_availableScore, "field 'availableScoreText'");

        target.gongshiText = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.lowerCopyRate_gongshi, "field 'gongshiText'"), R.id.lowerCopyRate_gongshi, "field 'gongshiText'");

        target.picker = (NumberPicker) finder.castView((View) finder.findRequiredView(source,
                R.id.lowerCopyRate_Piker, "field 'picker'"), R.id.lowerCopyRate_Piker, "field 'picker'");

        target.consumeScore = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.consumeScore, "field 'consumeScore'"), R.id.consumeScore, "field 'consumeScore'");

    }

    @Override
    public void unbind(T target)
    {
        // Clearing the fields drops this binder's references to the views.
        target.valueText = null;
        target.availableScoreText = null;
        target.gongshiText = null;
        target.picker = null;
        target.consumeScore = null;
    }

}
