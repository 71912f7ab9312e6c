/*
 * Home tab with an upload button and two shortcut buttons. onActivityCreated finds the buttons and
 * starts an endless zoom pulse on the upload-box image. A tap on upload opens the photo screen.
 * Taps on my paper and score centre go to btnClickListener, and they are ignored while it is null.
 * onDestroyView removes the animator's listeners and cancels it so the pulse stops.
 */
package com.pelbenor.paperbox.activity.mypaper;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.activity.uploadpaper.PBTakePhotoActivity;

public class PBTabIndexFragment extends Fragment {

	/**
	 * Lets the host react to the two shortcut buttons, which this fragment does not handle itself.
	 */
	public interface PBTabIndexFragmentBtnClickListener {
		public void onMyPaperClick();
		public void onScoreCenterClick();
	}

	/**
	 * Package-private with no setter, so code in the same package assigns it.
	 */
	PBTabIndexFragmentBtnClickListener btnClickListener;
	private ImageView uploadBoxImage;
	private ImageView uploadImageView;
	private ImageView myPaperView;
	private ImageView scoreCenterView;
	private int animDuration = 300;
	/**
	 * Keeps the latest animator that was started so that onDestroyView can stop it.
	 */
	private Animator zoomAnimator;

	/**
	 * Loops circle_zoom_inout on the view by restarting it from onAnimationEnd, with no repeat
	 * limit, until onDestroyView stops it. A null view is skipped.
	 */
	private void startZoomAnimation(ImageView v) {
		if (v != null) {
			final Animator zoomInOutAnimator = zoomAnimator = AnimatorInflater.loadAnimator(getActivity(), R.animator.circle_zoom_inout);
			zoomInOutAnimator.setTarget(v);
			zoomInOutAnimator.start();
			zoomInOutAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					zoomInOutAnimator.start();
				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}
			});
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Looks up the views through the activity, whose view tree holds this fragment's layout
		// once onCreateView has run. An id that is not found returns null.
		uploadBoxImage = (ImageView) getActivity().findViewById(R.id.uploadBoxImage);
		uploadImageView = (ImageView) getActivity().findViewById(
				R.id.uploadImage);
		myPaperView = (ImageView) getActivity().findViewById(
				R.id.myPaper);
		scoreCenterView = (ImageView) getActivity().findViewById(
				R.id.scoreCenter);

		startZoomAnimation(uploadBoxImage);

		uploadImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent takephoto = new Intent(getActivity(), PBTakePhotoActivity.class);
				startActivity(takephoto);
			}
		});

		myPaperView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (btnClickListener != null) {
					btnClickListener.onMyPaperClick();
				}
			}
		});

		scoreCenterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (btnClickListener != null) {
					btnClickListener.onScoreCenterClick();
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates the layout that contains the four image views looked up in onActivityCreated.
		return inflater.inflate(R.layout.activity_index, container, false);
	}

	@Override
	public void onDestroyView() {
		if (zoomAnimator != null) {
			// Without its listener first, cancel would end the animation and so restart it.
			zoomAnimator.removeAllListeners();
			zoomAnimator.cancel();
		}
		super.onDestroyView();
	}

}
