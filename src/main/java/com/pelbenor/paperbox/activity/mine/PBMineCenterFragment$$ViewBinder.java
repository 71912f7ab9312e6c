/*
 * Binds the seven view fields of PBMineCenterFragment from a source view and clears them again.
 * ButterKnife.bind and ButterKnife.unbind in the fragment reach these two methods. bind looks up
 * each id, then casts the result into its field, and unbind puts the same fields back to null.
 */
package com.pelbenor.paperbox.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbenor.paperbox.R;

import butterknife.ButterKnife.ViewBinder;
import butterknife.ButterKnife.Finder;

/**
 * Assigns the fragment's package-private view fields by id. This is why those fields cannot be
 * private.
 */
public class PBMineCenterFragment$$ViewBinder<T extends PBMineCenterFragment> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // One scratch variable is reused: each lookup lands here and is cast into the matching
        // field straight away.
        View view;
        // The quoted names are descriptive text passed to the finder. They differ from the fields
        // actually assigned.
        view = (View) finder.findRequiredView(source, R.id.imageview_avatar, "field 'mImageviewAvatar'");
        // castView converts the found view to the field's type. The layout's view at each id must
        // therefore be the ImageView, TextView or RelativeLayout the field declares.
        target.avatarView = (ImageView) finder.castView(view, R.id.imageview_avatar, "field 'mImageviewAvatar'");
        view = (View) finder.findRequiredView(source, R.id.textview_name, "field 'mTextviewName'");
        target.nameView = (TextView) finder.castView(view, R.id.textview_name, "field 'mTextviewName'");
        view = (View) finder.findRequiredView(source, R.id.textview_score, "field 'mTextviewScore'");
        target.scoreView = (TextView) finder.castView(view, R.id.textview_score, "field 'mTextviewScore'");
        // The four RelativeLayout rows bound from here get click listeners in the fragment right
        // after binding.
        view = (View) finder.findRequiredView(source, R.id.relative_score_detail, "field 'mRelative_ScoreDetail'");
        target.scoreDetailLayout = (RelativeLayout) finder.castView(view, R.id.relative_score_detail, "field 'mRelative_ScoreDetail'");
        view = (View) finder.findRequiredView(source, R.id.relative_paper_detection, "field 'mRelative_Detection'");
        target.detectionLayout = (RelativeLayout) finder.castView(view, R.id.relative_paper_detection, "field 'mRelative_Detection'");
        view = (View) finder.findRequiredView(source, R.id.relative_user_info, "field 'mRelative_UserInfo'");
        target.userInfoLayout = (RelativeLayout) finder.castView(view, R.id.relative_user_info, "field 'mRelative_UserInfo'");
        view = (View) finder.findRequiredView(source, R.id.relative_setting, "field 'mRelative_Setting'");
        target.settingLayout = (RelativeLayout) finder.castView(view, R.id.relative_setting, "field 'mRelative_Setting'");
    }

    @Override
    public void unbind(T target) {
        // Must null the same seven fields that bind assigns, so the fragment holds no views after
        // unbinding.
        target.avatarView = null;
        target.nameView = null;
        target.scoreView = null;
        target.scoreDetailLayout = null;
        target.detectionLayout = null;
        target.userInfoLayout = null;
        target.settingLayout = null;
    }
}
