/*
 * Receives payment results. On creation and on each new intent, it hands the intent to the API
 * with this activity as the handler. When a response arrives, onResp broadcasts its error code
 * under the WXPAY action and then closes the activity.
 */
package com.pelbenor.paperbox.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelbenor.paperbox.R;

import unnamed.WeChatApi;
import unnamed.WeChatApiFactory;
import unnamed.WeChatEventHandler;
import unnamed.WeChatRequest;
import unnamed.WeChatResponse;

public class WXPayEntryActivity extends Activity implements WeChatEventHandler {

    private WeChatApi api;
	public static String PAY_ACTION = "WXPAY";

	/**
	 * Receivers must listen for PAY_ACTION and read the int extra named result. Finish runs
	 * straight after the broadcast, so each response also closes this screen.
	 */
	void sendResult(int errCode)
	{
		Intent intent = new Intent();
		intent.putExtra("result", errCode);
		intent.setAction(PAY_ACTION);
		sendBroadcast(intent);
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weixin_payresult);
		
		api = WeChatApiFactory.create(getApplicationContext(), null);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replaces the stored intent so that later getIntent calls see the newest one once the
		// activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(WeChatRequest request) {
	}
	
	@Override
	public void onResp(WeChatResponse response) {
        sendResult(response.errCode);
	}
}
