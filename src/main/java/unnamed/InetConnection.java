/*
 * Adds the remote address and port to a plain HTTP connection.
 */
package unnamed;

import java.net.InetAddress;

public interface InetConnection extends HttpConnection {

    InetAddress getRemoteAddress();

    int getRemotePort();

}
