/*
 * Shows the user's nickname and score and opens another screen when one of four rows is tapped.
 * onCreateView binds the views, attaches the row listeners and then starts the first load.
 * onTabShow loads again each time the tab comes back into view. loadUserInfo posts a request with
 * a static UserInfoCallback that points back at this fragment. On success the callback takes the
 * "entity" object from the JSON reply and passes it to showUserInfo.
 */
package com.pelbenor.paperbox.activity.mine;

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
import com.pelbenor.paperbox.activity.PBTabBaseFragment;
import com.pelbenor.paperbox.activity.function.setting.PBSystemSettingAcitivity;
import com.pelbenor.paperbox.activity.function.setting.PBUserInfoEditAcitivty;
import com.pelbenor.paperbox.activity.mypaper.PBScoreDetailActivity;
import com.pelbenor.paperbox.model.BaseModel;

import java.util.Map;

import butterknife.ButterKnife;
import unnamed.ApiClient;
import unnamed.ApiPaths;
import unnamed.StringCallback;

public class PBMineCenterFragment extends PBTabBaseFragment {

	ImageView avatarView;
	TextView nameView;
	TextView scoreView;
	RelativeLayout scoreDetailLayout;
	RelativeLayout detectionLayout;
	RelativeLayout userInfoLayout;
	RelativeLayout settingLayout;

	/**
	 * Calls toString on the "nickname" and "score" values, so a reply that lacks either key throws
	 * a NullPointerException here.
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
		// The listeners below use the layout fields straight after this call, so bind must have
		// filled them in by then.
		ButterKnife.bind(this, rootView);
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
		userInfoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), PBUserInfoEditAcitivty.class));
			}
		});
		settingLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), PBSystemSettingAcitivity.class));
			}
		});
		loadUserInfo();
		return rootView;
	}

	/**
	 * Asks for the personal centre again; the score changes after checks and recharges.
	 */
	void loadUserInfo() {
		UserInfoCallback callback = new UserInfoCallback();
		callback.fragment = this;
		// The request carries no parameters, and the reply arrives later through the callback.
		ApiClient.post(ApiPaths.checkPersonalCenter, null, callback);
	}

	@Override
	public void onTabShow() {
		super.onTabShow();
		loadUserInfo();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes bind() from onCreateView when the view hierarchy is torn down.
		ButterKnife.unbind(this);
	}

	/**
	 * The class is static, so it reaches the fragment only through the field that loadUserInfo
	 * sets before posting.
	 */
	static class UserInfoCallback implements StringCallback {

		PBMineCenterFragment fragment;

		@Override
		public void onResult(boolean success, String content) {
			// A failed request leaves the name and score that are already on screen.
			if(!success)
				return;
			Map map = BaseModel.getMapWithJsonString(content);
			// Only the "entity" object is passed on; any other top-level fields in the reply are
			// ignored.
			Map entityMap = (Map)map.get("entity");
			fragment.showUserInfo(entityMap);
		}
	}
}
