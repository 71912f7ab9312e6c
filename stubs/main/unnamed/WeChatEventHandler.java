/*
 * Stand-in for the WeChat SDK's event handler interface.
 */
package unnamed;

public interface WeChatEventHandler {
    void onReq(WeChatRequest request);

    void onResp(WeChatResponse response);
}
