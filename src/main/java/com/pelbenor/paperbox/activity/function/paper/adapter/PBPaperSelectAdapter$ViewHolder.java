package com.pelbenor.paperbox.activity.function.paper.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

class PBPaperSelectAdapter$ViewHolder {
    TextView stateView;
    TextView titleView;
    TextView copyRateView;

    /**
     * The three text views are filled from the row through this class's ViewBinder.
     */
    PBPaperSelectAdapter$ViewHolder(View v) {
        ButterKnife.bind(this, v);
    }
}
