/*
 * Declares header storage for a message: lookup by name (first match or all), add, replace, remove
 * and iterate, plus the protocol version and the deprecated parameter object. HttpMessage and
 * EnclosingRequest both extend it, so message and request types here share the same header
 * operations.
 */
package unnamed;

import cz.msebera.android.httpclient.ProtocolVersion;
import cz.msebera.android.httpclient.params.HttpParams;

public interface HeaderContainer {
    boolean containsHeader(final String name);

    NameValueElement[] getHeaders(final String name);

    NameValueElement getFirstHeader(final String name);

    NameValueElement[] getAllHeaders();

    void addHeader(final NameValueElement header);

    void setHeader(final String name, final String value);

    void setHeaders(final NameValueElement[] headers);

    void removeHeader(final NameValueElement header);

    void removeHeaders(final String name);

    void appendHeader(final String name, final String value);

    HeaderIterator headerIterator();

    HeaderIterator headerIteratorByName(final String name);

    ProtocolVersion getTransport();

    @Deprecated HttpParams getParams();

    @Deprecated void setParams(HttpParams params);

}
