/*
 * Declares the basic lifecycle of an HTTP connection: open and stale checks, a socket timeout,
 * flushing and closing.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface HttpConnection extends Closeable {

    boolean isOpen();

    boolean isStale();

    void setSocketTimeout(int timeout);

    @Override
    void close() throws IOException;

    void flush() throws IOException;
}
