/*
 * Shows a paper's page images, its title, either its price or its remaining free count, and the
 * live account balance, and emails the paper on request. The model arrives serialized in the
 * intent under "content"; onCreate fills the list and labels from it and subscribes to UserAccount
 * balance changes, and onDestroy unsubscribes. A download goes through the email dialog, a local
 * balance check for paid papers, and then a server post. Without enough balance, the user is
 * instead offered PBPayActivity, prefilled with the shortfall.
 */
package com.pelbenor.paperbox.activity.function.selectTopic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.activity.commonView.PBDialogOnceBox;
import com.pelbenor.paperbox.activity.function.pay.PBPayActivity;
import com.pelbenor.paperbox.model.BaseModel;
import com.pelbenor.paperbox.model.PBLiteraturePreviewModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import butterknife.ButterKnife;
import unnamed.ApiClient;
import unnamed.ApiPaths;
import unnamed.AppContext;
import unnamed.ModelCallback;
import unnamed.MoneyUtils;
import unnamed.PrefKeys;
import com.loopj.android.http.RequestParams;
import unnamed.UserAccount;
import unnamed.Validator;

public class PBLiteraturePreviewActivity extends BaseActivity {

    TextView titleText;
    TextView countTitleText;
    TextView countText;
    TextView balanceText;
    Button downloadButton;
    TextView moneyText;
    ListView listView;

    /**
     * Set once in onCreate, and read by every other method, so the intent must carry it.
     */
    PBLiteraturePreviewModel literature;
    /**
     * Kept so that onDestroy removes the same listener instance from the shared UserAccount.
     */
    private PropertyChangeListener balanceListener;

    /**
     * A count of zero or less means the download is paid, so the price shows and the count labels
     * hide; otherwise the count shows and the price hides. INVISIBLE keeps each view's layout
     * space.
     */
    void updateView() {
        titleText.setText(literature.title);
        if (literature.count <= 0) {
            countTitleText.setVisibility(View.INVISIBLE);
            countText.setVisibility(View.INVISIBLE);

            moneyText.setVisibility(View.VISIBLE);
            moneyText.setText(String.format("￥%.2f", literature.price));
        } else {
            countTitleText.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);
            countText.setText(String.format("%d", literature.count));

            moneyText.setVisibility(View.INVISIBLE);
        }
    }

    void loadImages() {
        PBLiteraturePreviewAdapter adapter = new PBLiteraturePreviewAdapter(this, literature.urls);
        listView.setAdapter(adapter);
    }

    /**
     * The dialog is prefilled with the last saved email. It stays open until the input passes
     * Validator.isValidEmail.
     */
    void showDownloadDialog() {
        final PBDialogOnceBox box = new PBDialogOnceBox();
        box.setBoxType(PBDialogOnceBox.BoxType.dowloadLiterature);
        // Same paid or free rule as updateView: price 3 shows "￥3.00", while any positive count
        // shows the free notice.
        if (literature.count <= 0) {
            box.setBalance(String.format("￥%.2f", literature.price));
        } else {
            box.setBalance("本次操作免费！");
        }
        box.show(getFragmentManager(), "ad");
        box.setInitialText(AppContext.get(PrefKeys.EMAIL));
        box.setOkListener(new PBDialogOnceBox.OnOkButtonListener() {
            @Override
            public void onOkClicked(PBDialogOnceBox dialog) {
                String email = dialog.getInputEditText().getText().toString();

                if (Validator.isValidEmail(email)) {
                    downloadLiterature(email);
                    // The email is saved only after it passes validation, so the next dialog is
                    // prefilled with the last accepted address.
                    AppContext.put(PrefKeys.EMAIL, email);

                    box.dismiss();
                } else {
                    showAlert("请输入合法邮箱！");
                }
            }
        });
    }

    /**
     * Only paid downloads check the cached balance. For example, with price 3.00 and balance 1.20,
     * an alert appears, and confirming it opens the pay screen prefilled with 1.80. Free downloads
     * go straight to the request.
     */
    void downloadLiterature(String email) {
        if (literature.count <= 0) {
            // 检查余额
            final float balance = UserAccount.getInstance().getBalance();
            if (balance < literature.price) {
                new AlertDialog.Builder(PBLiteraturePreviewActivity.this)
                        .setTitle("系统提示")
                        .setMessage("余额不足，是否充值？")
                        .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(PBLiteraturePreviewActivity.this, PBPayActivity.class);
                                intent.putExtra(PBPayActivity.initMoneyExtraKey, (float) (literature.price - balance));
                                PBLiteraturePreviewActivity.this.startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                // Nothing is posted; the user has to top up and then try again.
                return;
            }
        }

        showLoading();

        RequestParams requestParams = new RequestParams();
        requestParams.put("email", email);
        requestParams.put("id", literature.paperid);
        ApiClient.post(ApiPaths.activitySendPaperByEmail, requestParams, new ModelCallback() {
            @Override
            public void onResult(boolean success, BaseModel model) {
                hideProgress();

                if (success) {
                    // The server's message is shown whether or not the request succeeded.
                    showDialogMessage(model.getMessage());

                    if (model.isSuccess()) {
                        UserAccount.getInstance().refreshBalance();
                        // Only a free download uses up a count, and decrementing it locally keeps
                        // the labels in step: 1 becomes 0, and updateView then switches to showing
                        // the price.
                        if ( literature.count > 0) {
                            literature.count--;
                            updateView();
                        }
                    }
                } else {
                    showNetworkError();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_literature_preview);
        ButterKnife.bind(this);

        setTitleBar("文献阅读");

        Intent intent = getIntent();
        literature = (PBLiteraturePreviewModel) intent.getSerializableExtra("content");

        loadImages();
        updateView();
        // The initial balance comes from the cached value, and later changes arrive through the
        // listener below.
        balanceText.setText(MoneyUtils.formatMoney(UserAccount.getInstance().getBalance()));

        UserAccount.getInstance().addBalanceListener(balanceListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                // The new value is parsed from its string form, so it must print as a number.
                balanceText.setText(MoneyUtils.formatMoney(Float.parseFloat(event.getNewValue().toString())));
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDownloadDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing the listener before super keeps the shared UserAccount from holding on to this
        // destroyed activity.
        UserAccount.getInstance().removeBalanceListener(balanceListener);
        super.onDestroy();
    }
}
