/*
 * Describes a request with headers, a request line and a body entity that can be replaced.
 */
package unnamed;

import cz.msebera.android.httpclient.RequestLine;

public interface EnclosingRequest extends HeaderContainer {

    RequestLine getRequestLine();

    HttpEntity getEntity();

    void setEntity(final HttpEntity entity);

}
