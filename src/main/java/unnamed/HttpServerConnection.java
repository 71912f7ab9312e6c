/*
 * Declares the server side of a connection. It reads request headers, sends response headers and
 * bodies, flushes buffered output and waits up to a timeout for input.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpException;

import java.io.IOException;

public interface HttpServerConnection extends HttpConnection {

    void flushBuffer() throws IOException;

    void sendResponseEntity(final EnclosingMessage response) throws IOException, HttpException;

    void sendResponseHeader(final HttpMessage response) throws IOException;

    void writeRequestHeader(final EnclosingRequest request) throws HttpException;

    EnclosingRequest receiveRequestHeader() throws IOException, HttpException;

    boolean awaitInput(int timeout) throws IOException;

}
