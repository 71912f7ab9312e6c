/*
 * Processes an HTTP message within a context and may reject it with ProtocolViolationException.
 */
package unnamed;

import cz.msebera.android.httpclient.protocol.HttpContext;

public interface MessageProcessor {

    void process(final HttpMessage message, HttpContext context)
            throws ProtocolViolationException;

}
