/*
 * Tests whether a request matches within a given context.
 */
package unnamed;

import cz.msebera.android.httpclient.protocol.HttpContext;

public interface RequestPredicate {

    boolean matches(final EnclosingRequest request, HttpContext context);

}
