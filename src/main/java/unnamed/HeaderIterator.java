/*
 * Iterates headers, with a typed nextHeader alongside the plain Iterator methods.
 */
package unnamed;

import java.util.Iterator;

public interface HeaderIterator extends Iterator<Object> {

    @Override
    boolean hasNext();

    NameValueElement nextHeader();
}
