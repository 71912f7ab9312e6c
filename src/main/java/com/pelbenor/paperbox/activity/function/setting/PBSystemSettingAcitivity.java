/*
 * Settings menu screen whose public methods are click handlers for views in the layout. One opens
 * the password editor, one opens an about page in the web screen with a title extra, and one logs
 * the user out.
 */
package com.pelbenor.paperbox.activity.function.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.activity.PBTabMainActivity;
import com.pelbenor.paperbox.activity.commonView.PBWebActivity;

public class PBSystemSettingAcitivity extends BaseActivity {
    public void onPassEdit(View view) {
        startActivity(new Intent(this, PBPasswordEditActivity.class));
    }

    public void onExitLogin(View view) {
        // Logout is handed to the main tab screen's instance. When that instance is null the click
        // does nothing; otherwise this screen closes first and then logout runs.
        PBTabMainActivity mainTab = PBTabMainActivity.getInstance();
        if(mainTab != null) {
            finish();
            mainTab.logout();
        }
    }

    public void onAbout(View view) {
        Intent intent = new Intent(this, PBWebActivity.class);
        intent.putExtra(PBWebActivity.EXTRA_URL, "http://www.sample-site.example/app/about.jsp");
        intent.putExtra(PBWebActivity.EXTRA_TITLE, "关于我们");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        setTitleBar("系统设置");
    }


}
