package com.pelbenor.paperbox.activity.mypaper;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.activity.mine.PBMyPaperListActivity;

import java.util.Map;

import unnamed.ActivityInjector;

public class PBTabMyPaperCenterFragment extends Fragment {

	ImageView avatarView;
	TextView nameView;
	TextView scoreView;
	RelativeLayout scoreDetailLayout;
	RelativeLayout detectionLayout;

	/**
	 * Needs "nickname" and "score" in the map, because toString() on a missing value throws. Also
	 * needs the bound views from onCreateView.
	 */
	final void showUserInfo(Map<String, Object> userInfo) {
		Log.v("test", userInfo.toString());
		nameView.setText(userInfo.get("nickname").toString());
		scoreView.setText(userInfo.get("score").toString());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_mypaper_center,
				container, false);
		// Must run before the listeners below, since the layout fields are only assigned here.
		ActivityInjector.inject(this, rootView);
		scoreDetailLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						PBScoreDetailActivity.class);
				startActivity(intent);
			}
		});
		detectionLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						PBMyPaperListActivity.class);
				startActivity(intent);
			}
		});
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes inject() from onCreateView when the view hierarchy is torn down.
		ActivityInjector.reset(this);
	}
}
