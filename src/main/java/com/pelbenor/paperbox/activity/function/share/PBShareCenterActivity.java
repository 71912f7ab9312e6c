/*
 * Sets the share-centre layout and title, then adds a new PBMyShareFragment into id_content, which
 * shows the list. The activity itself keeps no state.
 */
package com.pelbenor.paperbox.activity.function.share;

import android.os.Bundle;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;

/**
 * 论文分享: the user's shares, in PBMyShareFragment.
 */
public class PBShareCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_center);
        setTitleBar("论文分享");
        getFragmentManager().beginTransaction().add(R.id.id_content, new PBMyShareFragment()).commit();
    }
}
