/*
 * Stand-in for the push service's SDK (XGPushConfig): the token XGPushManager.registerPush gave
 * this device, "0" before registration.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    private static boolean debug;

    public static void enableDebug(Context context, boolean debug) {
        XGPushConfig.debug = debug;
    }

    public static String getToken(Context context) {
        return XGPushManager.token == null ? "0" : XGPushManager.token;
    }
}
