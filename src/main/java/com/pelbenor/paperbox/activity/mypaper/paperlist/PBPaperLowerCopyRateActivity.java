/*
 * Lets the user choose a copy-rate reduction option for one paper and submit it. onCreate shows
 * the current balance and subscribes to balance changes, then calls loadPrices. Its callback
 * parses the correctPage rows into PBLowerCRPrice entries, and setupPicker maps them onto the
 * NumberPicker so that the picker value is the list index. The right button posts the chosen entry
 * to correctAddTask.
 */
package com.pelbenor.paperbox.activity.mypaper.paperlist;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.model.BaseModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiPaths;
import unnamed.ModelCallback;
import unnamed.MoneyUtils;
import unnamed.UserAccount;
import butterknife.ButterKnife;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

public class PBPaperLowerCopyRateActivity extends BaseActivity {
    /**
     * Extra key for the paper id; onCreate reads the same literal rather than this field.
     */
    public static String paperIdKey = "paperid";

    private String paperId;

    /**
     * Kept so that onDestroy can unregister the exact listener added in onCreate.
     */
    private PropertyChangeListener balanceListener;

    /**
     * One option from the correctPage rows, filled by Gson from matching JSON keys. setupPicker
     * overwrites label with the rounded percentage.
     */
    public static class PBLowerCRPrice {
        public boolean selected;
        public double copyRate;
        public String score;
        public String label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mypaper_lower_copyrate);
        ButterKnife.bind(this);

        paperId = this.getIntent().getStringExtra("paperid");

        setTitleBar("降重详情");
        setRightButtonText("提交");

        // init values
        availableScoreText.setText(MoneyUtils.formatMoney(UserAccount.getInstance().getBalance()));
        UserAccount.getInstance().addBalanceListener(balanceListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent event) {
                // The new value is read through its string form, so it must parse as a float or
                // this throws NumberFormatException.
                availableScoreText.setText(MoneyUtils.formatMoney(Float.parseFloat(event.getNewValue().toString())));
            }
        });
        loadPrices();
    }


    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // 立即下单
        if (prices == null || prices.size() == 0) {
            return;
        }
        PBLowerCRPrice price =  prices.get(picker.getValue());
        RequestParams params = new RequestParams();
        params.put("score", price.score);
        params.put("paperid", paperId);
        params.put("copyRate", price.copyRate);
        showLoading();
        ApiClient.post(ApiPaths.correctAddTask, params, new ModelCallback() {
            @Override
            public void onResult(boolean isApiSuccess, BaseModel response) {
                hideProgress();
                if (isApiSuccess) {
                    if (response.isSuccess()) {
                        finish();
                        showDialogMessage(response.getMessage());
                    } else {
                        showDialogMessage(response.getMessage());
                    }
                } else {
                    showNetworkError();
                }
            }
        });
    }

    TextView valueText;

    TextView availableScoreText;

    TextView gongshiText;

    NumberPicker picker;

    TextView consumeScore;

    private void showPrice(int index) {
        PBLowerCRPrice price = prices.get(index);
        valueText.setText(price.label);
        consumeScore.setText(price.score);
    }

    List<PBLowerCRPrice> prices;

    final void setupPicker() {
        if (prices == null || prices.size() == 0) {
            return;
        }

        List<String> stringValues = new ArrayList<String>();
        int pos = 0;
        for (int i = 0; i < prices.size(); i++) {
            PBLowerCRPrice price = prices.get(i);
            if (price.selected) {
                // If several entries are selected the last one wins; if none is selected, the
                // first entry is preselected.
                pos = i;
            }
            // Turns a fraction into a whole percentage, e.g. copyRate 0.254 gives Math.round(25.4)
            // = 25 and the label "25".
            price.label = String.format("%d", Math.round(price.copyRate * 100));
            stringValues.add(price.label);
        }

        String[] values = stringValues.toArray(new String[stringValues.size()]);

        picker.setDisplayedValues(values);
        picker.setMinValue(0);
        // The range 0 to size-1 makes each picker value an index into prices, which showPrice and
        // onRightClick rely on.
        picker.setMaxValue(values.length - 1);
        picker.setValue(pos);
        picker.setWrapSelectorWheel(false);
        showPrice(pos);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showPrice(newVal);
            }
        });
    }

    private void loadPrices() {
        showLoading();
        ApiClient.post(ApiPaths.correctPage, ApiClient.createParams("paperid", paperId), new ModelCallback() {
            @Override
            public void onResult(boolean isApiSuccess, BaseModel response) {
                hideProgress();
                if (isApiSuccess) {
                    if (response.isSuccess()) {
                        JsonArray pricesArray = response.getRowsArray();
                        // The TypeToken gives Gson the list element type, so each row becomes a
                        // PBLowerCRPrice.
                        prices = (List<PBLowerCRPrice>) new Gson().fromJson(pricesArray, new TypeToken<List<PBLowerCRPrice>>(){}.getType());
                        setupPicker();
                        gongshiText.setText(response.getMessage());
                    } else {
                        finish();
                        showDialogMessage(response.getMessage());
                    }

                } else {
                    showNetworkError();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // UserAccount is a shared instance, so without this removal it would keep calling into
        // this destroyed activity's views.
        UserAccount.getInstance().removeBalanceListener(balanceListener);
        super.onDestroy();
    }
}
