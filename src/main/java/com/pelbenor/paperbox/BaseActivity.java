/*
 * Base screen that other activities extend to get a shared custom action bar, one reusable
 * progress dialog, alert dialogs and toasts. setTitleBar installs the custom bar view and finds
 * the progress bar and right button inside it, so it has to run before initWebView or
 * setRightButtonText can work. Back presses from the bar step back through the attached WebView's
 * history and finish the activity only when there is none. The progress dialog is created once,
 * reused by later calls, and dismissed when the activity stops.
 */
package com.pelbenor.paperbox;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.BackClickListener;
import unnamed.MessageDialogListener;
import unnamed.NetworkErrorDialogListener;
import unnamed.ProgressWebChromeClient;
import unnamed.RightClickListener;
import unnamed.UiUtils;

public class BaseActivity extends Activity {
	
	/**
	 * Created by the first showProgress call and reused after that; null until then.
	 */
	protected ProgressDialog progDialog;
	
	public ProgressBar progressBar;
	
	protected Button rightButton;
	
	protected WebView webView;

	/**
	 * Dismisses any dialog already showing, so a repeat call only swaps the message. The dialog is
	 * always built non-cancelable.
	 */
	public void showProgress(String message, Boolean cancel){
		dismissProgress();
		if(progDialog == null){
			progDialog = ProgressDialog.show(this, null, message, false, false);
		}else{
			progDialog.setMessage(message);
			progDialog.show();
		}
	}
	
	public void showLoading(){
		// Passes a fixed loading message, so the dialog it opens is non-cancelable too.
		showLoadingMessage("加载中...");
	}
	
	public void dismissProgress(){
		if(progDialog != null){
			progDialog.dismiss();
		}	
	}
	
	public void onRightClick(View view){
		
	}
	
	/**
	 * Does nothing until setTitleBar has found the button. After that it reveals the button, which
	 * setTitleBar leaves invisible.
	 */
	public void setRightButtonText(String btnText){
		if(rightButton != null){
			rightButton.setText(btnText);
			rightButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Finishes the activity when no WebView is attached or its history is empty.
	 */
	public void onBackButtonClick(View view){
		if(webView !=null && webView.canGoBack()){
			webView.goBack();
		}else{
			finish();	
		}
	}
	
	/**
	 * Relies on setTitleBar having installed the custom bar view. It shows the bar's progress bar
	 * and hands the WebView a chrome client built with this activity.
	 */
	public void initWebView(WebView wv){
		webView = wv;
		progressBar = (ProgressBar)getActionBar().getCustomView().findViewById(R.id.barProgress_bar);
		progressBar.setVisibility(View.VISIBLE);
		webView.setWebChromeClient(new ProgressWebChromeClient(this));
	}
	
	/**
	 * Replaces the action bar content with the custom layout and hides its progress bar until
	 * initWebView runs. It wires the return button to BackClickListener, and the right button to
	 * RightClickListener while leaving it invisible until setRightButtonText.
	 */
	public void setTitleBar(String title){
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.actionbar);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		
		progressBar = (ProgressBar)getActionBar().getCustomView().findViewById(R.id.barProgress_bar);
		progressBar.setVisibility(View.GONE);
		
		TextView titleText = (TextView)actionBar.getCustomView().findViewById(R.id.barbutton_title);
		titleText.setText(title);
		View button = actionBar.getCustomView().findViewById(R.id.barbutton_return);
		button.setOnClickListener(new BackClickListener(this));
		
		rightButton = (Button)actionBar.getCustomView().findViewById(R.id.barButton_right);
		rightButton.setVisibility(View.INVISIBLE);
		rightButton.setOnClickListener(new RightClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public void showToast(String text){
		UiUtils.showToast(this, text);
	}
	
	public void showNetworkError(){
		AlertDialog dialog = new AlertDialog.Builder(this)
			.setTitle("系统提示")
			.setMessage("网络连接失败！")
			.setNeutralButton("确定", new NetworkErrorDialogListener(this))
			.show();
	}
	
	public void showDialogMessage(String message){
		UiUtils.showDialog(this, message);
	}
	
	public void hideProgress(){
		dismissProgress();
	}
	
	public void showLoadingMessage(String text){
		showProgress(text,false);
	}
	
	public void showAlert(String message){
		AlertDialog dialog = new AlertDialog.Builder(this)
			.setTitle("系统提示")
			.setMessage(message)
			.setPositiveButton("确定", new MessageDialogListener(this))
			.show();
	}
	
	@Override
	public void onStop(){
		// Dismisses the dialog so it is not left showing once the activity leaves the screen.
		dismissProgress();
		super.onStop();
	}
}
