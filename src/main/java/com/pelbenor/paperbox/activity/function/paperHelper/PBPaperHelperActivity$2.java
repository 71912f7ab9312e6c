package com.pelbenor.paperbox.activity.function.paperHelper;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import unnamed.UserAccount;

class PBPaperHelperActivity$2 implements AdapterView.OnItemClickListener {
    final PBPaperHelperActivity activity;

    PBPaperHelperActivity$2(PBPaperHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity,
                PBPaperHelperDetailAcitvity.class);
        // hand the selected entry over to the detail screen
        // list positions count the refresh header
        UserAccount.getInstance().sharedData = activity.loader.items.get(position - 1);
        // sharedData has to be set before starting. The detail screen reads it in onCreate and
        // casts it to a Map.
        activity.startActivity(intent);
    }
}
