/*
 * Processes an outgoing request within a context before it is sent.
 */
package unnamed;

import cz.msebera.android.httpclient.protocol.HttpContext;

public interface RequestInterceptor {

    void process(final EnclosingRequest request, HttpContext context);

}
