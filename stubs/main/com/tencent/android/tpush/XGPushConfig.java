/*
 * Stand-in for the push service's SDK (XGPushConfig): the token XGPushManager.registerPush gave
 * this device, "0" before registration.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    /** The stand-in has no debug output to turn on. */
    public static void enableDebug(Context context, boolean debug) {
    }

    public static String getToken(Context context) {
        return XGPushManager.token == null ? "0" : XGPushManager.token;
    }
}
