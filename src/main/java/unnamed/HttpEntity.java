/*
 * Describes a message body with its length, content type and encoding (both given as header
 * elements), repeatability and chunking. The body can be read as a stream or written to an output
 * stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface HttpEntity {

    boolean isRepeatable();

    boolean isChunked();

    long getContentLength();

    NameValueElement getContentType();

    NameValueElement getContentEncoding();

    InputStream getContent() throws IOException;

    void writeTo(final OutputStream outstream) throws IOException;

    boolean isStreaming();

    @Deprecated void consumeContent() throws IOException;

}
