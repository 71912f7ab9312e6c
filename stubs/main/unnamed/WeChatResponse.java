/*
 * Stand-in for the WeChat SDK's response type: 0 paid, -1 failed, -2 cancelled.
 */
package unnamed;

public class WeChatResponse {
    public int errCode;
}
