/*
 * Shows one help request that the list screen placed in UserAccount's sharedData. It reads that
 * data as a map and copies content, title, contact and createTime into the four bound text views.
 */
package com.pelbenor.paperbox.activity.function.paperHelper;

import android.os.Bundle;
import android.widget.TextView;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;

import java.util.Map;

import butterknife.ButterKnife;
import unnamed.UserAccount;

public class PBPaperHelperDetailAcitvity extends BaseActivity {
    TextView titleView;
    TextView contentView;
    TextView stateView;
    TextView timerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_paperhelper_detail);
        ButterKnife.bind(this);
        setTitleBar("求助详情");
        // The cast requires sharedData to be a map. Each of the four keys must be present, since
        // toString is called on every value read below.
        Map data = (Map)UserAccount.getInstance().sharedData;
        contentView.setText(data.get("content").toString());
        titleView.setText(data.get("title").toString());
        stateView.setText(data.get("contact").toString());
        timerView.setText(data.get("createTime").toString());
    }
}
