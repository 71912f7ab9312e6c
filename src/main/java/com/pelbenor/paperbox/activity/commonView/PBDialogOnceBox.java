/*
 * A dialog fragment with one text input, tips above and below, an OK button and a close button,
 * set up for one of two box types. Callers set the type, balance, initial text and OK listener
 * before the view is created, because onCreateView binds the widgets and setupButtons reads those
 * fields once. OK only hands the dialog to the listener, which can read the input through
 * getInputEditText, and close dismisses it.
 */
package com.pelbenor.paperbox.activity.commonView;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelbenor.paperbox.R;

import java.util.Locale;

import butterknife.ButterKnife;

public class PBDialogOnceBox extends DialogFragment{

    public interface OnOkButtonListener{
        void onOkClicked(PBDialogOnceBox dialogOnceBox);
    }

    public enum BoxType{
        sharePaperMoney,
        dowloadLiterature,
    }


    BoxType boxType;

    String balance;

    String initialText;

    ImageButton closeButton;

    TextView tipsTop;

    EditText inputEditText;

    TextView tipsBottom;

    Button okButton;

    OnOkButtonListener okListener;

    private void setupShareView(){
        tipsTop.setText("请设置下载所需金额");
        tipsBottom.setText("金额范围为0.01~1000.00");

        okButton.setText("确定分享");

        // Seven characters fit the largest allowed amount, for example "1000.00". The number type
        // with the decimal flag limits the keys to digits and a point.
        inputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) });
        inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                /* 判断是否是“完成”键 */
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String text=v.getText().toString();
                    try {
                        // On the done key the text is rewritten to two decimals, so "5" becomes
                        // "5.00" and "3.456" becomes "3.46". Locale.US keeps a point as the
                        // separator whatever the device locale is.
                        text=String.format(Locale.US, "%.2f",Float.parseFloat(text));
                        v.setText(text);
                    } catch (NumberFormatException e) {
                        // 输入不是数字时保持原样
                    }
                }
                // Returning false leaves the event unconsumed, so the default done handling still
                // runs.
                return false;
            }
        });
    }

    private void setupDownloadView(){
        tipsTop.setText("请输入您的邮箱以便发送");

        // Without a balance, the bottom tip keeps whatever the layout supplies.
        if(balance !=null){
            String dynamicTipsString="本次操作花费余额 :"+ balance;
            SpannableStringBuilder style=new SpannableStringBuilder(dynamicTipsString);
            // The prefix is grey and the balance after it takes moneyColor. With balance "12.50",
            // the 10-character prefix spans 0 to 10 and the amount spans 10 to 15.
            style.setSpan(new ForegroundColorSpan(Color.GRAY),
                    0, "本次操作花费余额 :".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.moneyColor)),
                    "本次操作花费余额 :".length(), dynamicTipsString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipsBottom.setText(style);
        }

        inputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });

        okButton.setText("确定发送");
    }

    private void setupButtons(){
        // A null box type matches neither branch, which leaves the layout's own texts and no input
        // limits.
        if(boxType==BoxType.sharePaperMoney){
            setupShareView();
        }
        else if(boxType==BoxType.dowloadLiterature){
            setupDownloadView();
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(okListener!=null){
                    okListener.onOkClicked(PBDialogOnceBox.this);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This runs after the type-specific filters are set, so the initial text also passes
        // through them; in a share box it is cut to seven characters.
        if(initialText!=null) {
            inputEditText.setText(initialText);
        }
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public void setBoxType(BoxType boxType) {
        this.boxType = boxType;
    }

    public void setOkListener(OnOkButtonListener okListener) {
        this.okListener = okListener;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setInitialText(String initialText) {
        this.initialText = initialText;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_oncebox,container);
        // Drops the dialog's title bar so only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Binding must come before setupButtons, which uses every bound widget.
        ButterKnife.bind(this, view);
        setupButtons();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound widget fields through the binder's unbind.
        ButterKnife.unbind(this);
    }
}
