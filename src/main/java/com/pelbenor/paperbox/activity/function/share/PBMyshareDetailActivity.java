/*
 * Detail screen for one of the user's shares, opened with the share's id and title as intent
 * extras. onCreate binds the views, reads the id and loads the detail, which is then kept in
 * shareDetail. Until shareDetail is set, the edit-amount button does nothing. From here the user
 * can change the share's amount through a dialog, or cancel the share after confirming; a cancel
 * the server accepts closes the screen.
 */
package com.pelbenor.paperbox.activity.function.share;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.activity.commonView.PBDialogOnceBox;
import com.pelbenor.paperbox.model.BaseModel;
import com.pelbenor.paperbox.model.PBSharePaperDetailModel;

import butterknife.ButterKnife;
import unnamed.ApiClient;
import unnamed.ApiPaths;
import unnamed.ModelCallback;
import unnamed.PrefKeys;
import com.loopj.android.http.RequestParams;

public class PBMyshareDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the share id; PBMyShareFragment sets it and onCreate reads it.
     */
    public static String shareIdExtra = "intent_shareid";
    TextView moneyText;
    TextView authorText;
    TextView timeText;
    EditText contentText;

    /**
     * Stays null until loadShareDetail succeeds, and onSendEmail uses it to decide whether the
     * amount dialog may open.
     */
    PBSharePaperDetailModel shareDetail;
    String shareId;

    void loadShareDetail() {
        showLoading();
        ApiClient.post(ApiPaths.activitySharePaperView, ApiClient.createParams("id", shareId), new ModelCallback() {
            @Override
            public void onResult(boolean success, BaseModel model) {
                hideProgress();
                if (success) {
                    if (model.isSuccess()) {
                        // The detail sits under the "entity" key of the response. The score is
                        // formatted with two decimals after a currency sign, so a score of 12.5
                        // shows as ￥12.50.
                        String dataStr = BaseModel.getJsonStringWithJson(model.jsonString, "entity");
                        PBSharePaperDetailModel shareDetail = BaseModel.createWithJsonString(dataStr, PBSharePaperDetailModel.class);
                        moneyText.setText(String.format("￥%.2f", shareDetail.score));
                        authorText.setText(shareDetail.author);
                        timeText.setText(shareDetail.createTime);
                        contentText.setText(shareDetail.content);

                        // The field is assigned only after every view is filled. The local
                        // variable of the same name shadows the field, which is why the field is
                        // reached through the outer class reference.
                        PBMyshareDetailActivity.this.shareDetail = shareDetail;
                    } else {
                        // A rejected load shows the message as a toast and leaves shareDetail
                        // null.
                        showToast(model.getMessage());
                    }
                } else {
                    showNetworkError();
                }
            }
        });
    }

    void cancelShare() {
        showLoading();
        // Cancellation sends the id under "shareid", while the detail request sends it under "id".
        ApiClient.post(ApiPaths.activityCancelShareScore, ApiClient.createParams("shareid", shareId), new ModelCallback() {
            @Override
            public void onResult(boolean success, BaseModel model) {
                hideProgress();
                if (success) {
                    showDialogMessage(model.getMessage());
                    if (model.isSuccess()) {
                        finish();
                    }
                } else {
                    showNetworkError();
                }
            }
        });
    }

    /**
     * Shows the amount dialog and, when OK is pressed, posts the entered value together with the
     * share id. The dialog stays open on a network failure or a rejection so the user can try
     * again, and it is dismissed only when the server accepts.
     */
    void showShareMoneyDialog() {
        final PBDialogOnceBox box = new PBDialogOnceBox();
        box.setBoxType(PBDialogOnceBox.BoxType.sharePaperMoney);
        box.show(getFragmentManager(), "ad");
        box.setOkListener(new PBDialogOnceBox.OnOkButtonListener() {
            @Override
            public void onOkClicked(final PBDialogOnceBox dialog) {
                // The input text is read once into a final variable, so the callback shows the
                // same value that was sent even if the field changes meanwhile.
                final String score = dialog.getInputEditText().getText().toString();
                RequestParams params = new RequestParams();
                params.put("score", score);
                params.put("shareid", shareId);
                showLoading();
                ApiClient.post(ApiPaths.activityEditShareScore, params, new ModelCallback() {
                    @Override
                    public void onResult(boolean success, BaseModel model) {
                        hideProgress();
                        if (success) {
                            showDialogMessage(model.getMessage());
                            if (model.isSuccess()) {
                                // The label is updated from the sent input instead of reloading
                                // the detail; for example, an input of "8" is shown as ￥8.00.
                                moneyText.setText(String.format("￥%.2f", Float.parseFloat(score)));
                                box.dismiss();
                            }
                        } else {
                            showNetworkError();
                        }
                    }
                });
            }
        });
    }

    public void onCancelShare(View view) {
        // cancelShare runs only from the confirm button. The other button's empty handler just
        // lets the dialog close.
        new AlertDialog.Builder(this).setTitle("系统提示")
                .setMessage("是否确定取消分享？")
                .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelShare();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshare_detail);
        ButterKnife.bind(this);
        setTitleBar(getIntent().getStringExtra(PrefKeys.EXTRA_TITLE));

        // Read after binding and before the load, because loadShareDetail sends this id. If the
        // extra is missing, getStringExtra leaves shareId null.
        shareId = getIntent().getStringExtra(shareIdExtra);
        loadShareDetail();
    }


    public void onSendEmail(View view) {
        if (shareDetail != null) {
            showShareMoneyDialog();
        }
    }
}
