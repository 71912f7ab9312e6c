/*
 * Stand-in for the WeChat SDK's request type.
 */
package unnamed;

public class WeChatRequest {
}
