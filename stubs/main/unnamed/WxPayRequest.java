/*
 * Stand-in for the WeChat SDK's pay request: the order fields the server signed.
 */
package unnamed;

public class WxPayRequest {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageStr;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
