/*
 * Lets the user top up their account balance with an amount typed in or picked from presets, then
 * pays it through Alipay or WeChat. Both flows first post the amount to the server to get an
 * order. In the Alipay flow, PayTask runs the order string on a worker thread, and the result
 * string comes back to payHandler on the UI thread. In the WeChat flow, the prepay fields go to
 * the WeChat API, and the outcome arrives later as a broadcast that the receiver registered in
 * onCreate handles. On success, each path asks UserAccount to refresh the balance.
 */
package com.pelbenor.paperbox.activity.function.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.model.BaseModel;
import com.pelbenor.paperbox.model.PBWeixinPayModel;
import com.pelbenor.paperbox.wxapi.WXPayEntryActivity;

import java.util.HashMap;

import butterknife.ButterKnife;
import unnamed.ApiClient;
import unnamed.ApiPaths;
import unnamed.ModelCallback;
import unnamed.MoneyUtils;
import com.loopj.android.http.RequestParams;
import unnamed.UserAccount;
import unnamed.Validator;
import unnamed.WeChatApiFactory;
import unnamed.WxPayRequest;

public class PBPayActivity extends BaseActivity {

    /**
     * Intent extra key for a suggested amount. PBLiteraturePreviewActivity and PBPaperDetailActivity
     * put the missing balance under it as a float, and onCreate shows it.
     */
    public static String initMoneyExtraKey = "initMoneyKey";

    /**
     * Picks the branch in pay: zhifubao goes to payZhifubao, and any other value goes to
     * payWeixin.
     */
    enum PayType {
        zhifubao,
        weixin
    }

    TextView moneyText;
    EditText moneyEditText;

    /**
     * The no-argument Handler is tied to the Looper of the thread that builds the activity, so the
     * Alipay result posted from the worker thread is handled where the UI can be touched; only
     * what == 1 is handled.
     */
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the raw string returned by PayTask.pay, and PBZFBPayResult parses
                    // it so resultStatus can be read.
                    PBZFBPayResult resultObj = new PBZFBPayResult((String) msg.obj);
                    String resultStatus = resultObj.getResultStatus();

                    // Status 9000 counts as paid and triggers a balance refresh, 8000 counts as
                    // still processing, and any other status, null included, counts as failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        UserAccount.getInstance().refreshBalance();

                        showAlert("支付成功，请查询余额");
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showAlert("支付正在处理, 请稍后查询");
                        } else {
                            showAlert("支付失败！");
                        }
                    }
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);

        setTitleBar("充值");
        if (getIntent().hasExtra(initMoneyExtraKey)) {
            showMoney(getIntent().getFloatExtra(initMoneyExtraKey, 0));
        }

        // payWeixin leaves the loading indicator up after it hands off the request, and this
        // receiver hides it when WXPayEntryActivity broadcasts the WeChat result under this
        // action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WXPayEntryActivity.PAY_ACTION);
        //注册广播
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Code 0 means success, -1 means failure (and is also the default when the extra
                // is missing), and -2 means cancelled; any other code only hides the progress.
                int resultCode = intent.getIntExtra("result", -1);

                hideProgress();

                if(resultCode==0){
                    UserAccount.getInstance().refreshBalance();
                    showAlert("支付成功，请查询余额");
                }
                else if(resultCode==-1){
                    showAlert("支付失败！");
                }
                else if (resultCode == -2) {
                    showAlert("用户取消支付！");
                }
            }
        };
        registerReceiver(receiver, intentFilter);
    }

    /**
     * The amount appears twice: as money in the label, and as a plain amount in the editable field
     * that pay later reads.
     */
    private void showMoney(float money) {
        moneyText.setText(MoneyUtils.formatMoney(money));
        moneyEditText.setText(MoneyUtils.formatAmount(money));
    }

    /**
     * The preset buttons only prefill 5, 10 or 50; they do not start a payment.
     */
    public void onMoney1(View view) {
        showMoney(5);
    }

    public void onMoney2(View view) {
        showMoney(10);
    }

    public void onMoney3(View view) {
        showMoney(50);
    }

    /**
     * Both pay buttons read the field's current text, so an edit the user makes after choosing a
     * preset wins.
     */
    public void onWeixinPay(View view) {
        pay(PBPayActivity.PayType.weixin, moneyEditText.getText().toString());
    }

    public void onZhifubaoPay(View view) {
        pay(PBPayActivity.PayType.zhifubao, moneyEditText.getText().toString());
    }

    /**
     * Text that Validator.isNumber rejects only raises a message; anything else is cut to two
     * decimals by formatting and parsing again, so "7.499" becomes "7.50" and then 7.5.
     */
    private void pay(PayType payType, String moneyString) {
        if (!Validator.isNumber(moneyString)) {
            this.showDialogMessage("请输入正确数字");
        } else {
            String numString = String.format("%.2f", Float.parseFloat(moneyString));
            float money = Float.parseFloat(numString);

            if (payType == PayType.zhifubao) {
                payZhifubao(money);
            } else {
                payWeixin(money);
            }
        }
    }

    /**
     * Posts the amount as "score", and the "entity" object in the reply supplies the seven fields
     * the WeChat pay request needs. The loading indicator is hidden here only on a server error or
     * a network failure; otherwise the broadcast receiver hides it.
     */
    private void payWeixin(float money) {
        showLoading();
        RequestParams requestParams = ApiClient.createFloatParams("score", money);
        ApiClient.post(ApiPaths.weixin2Charge, requestParams, new ModelCallback() {
            @Override
            public void onResult(boolean success, BaseModel model) {
                if (success) {
                    if (model.isSuccess()) {
                        String jsonString = BaseModel.getJsonStringWithJson(model.jsonString, "entity");
                        PBWeixinPayModel payModel = BaseModel.createWithJsonString(jsonString, PBWeixinPayModel.class);

                        WxPayRequest wxPayRequest = new WxPayRequest();
                        wxPayRequest.appId = payModel.appid;
                        wxPayRequest.partnerId = payModel.partnerid;
                        wxPayRequest.prepayId = payModel.prepayid;
                        wxPayRequest.packageStr = payModel.packagestr;
                        wxPayRequest.nonceStr = payModel.noncestr;
                        wxPayRequest.timeStamp = payModel.timestamp;
                        wxPayRequest.sign = payModel.sign;
                        // A false return only produces a toast.
                        boolean ok = WeChatApiFactory.create(getApplicationContext(), null).sendPayRequest(wxPayRequest);
                        if (!ok) {
                            showToast("调用支付失败！");
                        }
                    } else {
                        hideProgress();

                        showToast(model.getMessage());
                    }
                } else {
                    hideProgress();

                    showNetworkError();
                }
            }
        });
    }

    /**
     * Unlike the WeChat flow, the progress is hidden as soon as the server answers, before Alipay
     * opens. The "data" object in the reply must contain "orderString". PayTask.pay blocks until
     * the user finishes, so it runs on a new thread and hands its result back through payHandler.
     */
    private void payZhifubao(float money) {
        showLoading();

        RequestParams requestParams = ApiClient.createFloatParams("score", money);

        ApiClient.post(ApiPaths.alipayGetOrderString, requestParams, new ModelCallback() {
            @Override
            public void onResult(boolean success, BaseModel model) {
                hideProgress();

                if (success) {
                    if (model.isSuccess()) {
                        String jsonString = BaseModel.getJsonStringWithJson(model.jsonString, "data");
                        HashMap<String, Object> map = BaseModel.getMapWithJsonString(jsonString);
                        final String orderString = map.get("orderString").toString();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(PBPayActivity.this);
                                // 调用支付
                                String result = alipay.pay(orderString, true);

                                Message msg = new Message();
                                // 1 is the only what value payHandler acts on.
                                msg.what = 1;
                                msg.obj = result;
                                payHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        showAlert(model.getMessage());
                    }
                } else {
                    showNetworkError();
                }
            }
        });
    }
}
