/*
 * Stand-in for the WeChat SDK's API, a billing service that can't be had here. It answers unpaid:
 * a pay request is answered as the WeChat app would, by starting the app's
 * <package>.wxapi.WXPayEntryActivity with errCode -2 (cancelled). Only a test's own call to
 * setErrCode gives another answer.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class WeChatApi {

    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    private static String registeredAppId;
    private static int errCode = -2;

    private final Context context;

    WeChatApi(Context context) {
        this.context = context;
    }

    public static void setErrCode(int code) {
        errCode = code;
    }

    public boolean registerApp(String appId) {
        registeredAppId = appId;
        return true;
    }

    public boolean sendPayRequest(WxPayRequest request) {
        if (registeredAppId == null) {
            return false;
        }
        String[] fields = {request.appId, request.partnerId, request.prepayId, request.packageStr,
                request.nonceStr, request.timeStamp, request.sign};
        for (String field : fields) {
            if (TextUtils.isEmpty(field)) {
                return false;
            }
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity"));
        intent.putExtra(EXTRA_ERR_CODE, errCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public boolean handleIntent(Intent intent, WeChatEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        WeChatResponse response = new WeChatResponse();
        response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
        handler.onResp(response);
        return true;
    }
}
