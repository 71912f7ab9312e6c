/*
 * Stand-in for the push service's SDK (XGPushManager), which can't be had here: registering gives
 * this device a token, kept for XGPushConfig.getToken; no push ever arrives.
 */
package com.tencent.android.tpush;

import android.content.Context;

import java.util.UUID;

public class XGPushManager {

    private static Context context;
    static String token;

    public static void registerPush(Context context) {
        XGPushManager.context = context;
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static Context getContext() {
        return context;
    }
}
