/*
 * A tab fragment whose whole view is the inflated activity_user_login layout, with no behaviour of
 * its own.
 */
package com.pelbenor.paperbox.activity.mypaper;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbenor.paperbox.R;

public class PBTabEarnScoreFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_user_login, container, false);
	}
}
