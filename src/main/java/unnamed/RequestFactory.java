/*
 * Builds a request object from a parsed request line within a context.
 */
package unnamed;

import cz.msebera.android.httpclient.RequestLine;
import cz.msebera.android.httpclient.protocol.HttpContext;

public interface RequestFactory {

    EnclosingRequest createRequest(RequestLine requestline, HttpContext context);

}
