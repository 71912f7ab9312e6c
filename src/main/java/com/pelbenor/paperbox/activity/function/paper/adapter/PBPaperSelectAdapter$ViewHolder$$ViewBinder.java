/*
 * Wires a PBPaperSelectAdapter.ViewHolder to its three text views. bind finds each required view
 * by id in the source and casts it into the holder's matching field, and unbind clears those
 * fields again.
 */
package com.pelbenor.paperbox.activity.function.paper.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

/**
 * Helping the injection
 */
public class PBPaperSelectAdapter$ViewHolder$$ViewBinder<T extends PBPaperSelectAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(Finder viewFinder, final T target, Object source) {

        View view;
        // findRequiredView fails, naming the quoted field, when the id is absent from the row, so
        // a row layout without id_state, id_title or id_copyRate fails at bind time.
        view = viewFinder.findRequiredView(source, R.id.id_state, "field 'state'");
        target.stateView = viewFinder.castView(view, R.id.id_state, "field 'state'");

        view = viewFinder.findRequiredView(source, R.id.id_title, "field 'title'");
        target.titleView = viewFinder.castView(view, R.id.id_title, "field 'title'");

        view = viewFinder.findRequiredView(source, R.id.id_copyRate, "field 'copyRate'");
        target.copyRateView = viewFinder.castView(view, R.id.id_copyRate, "field 'copyRate'");
    }

    @Override
    public void unbind(T target) {

        // Clearing the fields drops the holder's references to the row's views.
        target.stateView = null;

        target.titleView = null;

        target.copyRateView = null;
    }
}
