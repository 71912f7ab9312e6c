/*
 * Iterates parsed header elements, with a typed nextElement alongside the plain Iterator methods.
 */
package unnamed;

import java.util.Iterator;

public interface HeaderElementIterator extends Iterator<Object> {

    @Override
    boolean hasNext();

    HeaderElement nextElement();
}
