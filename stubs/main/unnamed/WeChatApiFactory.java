/*
 * Stand-in for the WeChat SDK's API factory, a billing service that can't be had here.
 */
package unnamed;

import android.content.Context;

public class WeChatApiFactory {

    public static WeChatApi create(Context context, String appId) {
        return new WeChatApi(context);
    }
}
