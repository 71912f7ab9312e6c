/*
 * Describes one parsed header element: a name and value with name-value parameters, read by name
 * or by index.
 */
package unnamed;

import cz.msebera.android.httpclient.NameValuePair;

public interface HeaderElement {

    String getName();

    String getValue();

    NameValuePair[] getParameters();

    NameValuePair getParameterByName(String name);

    int getParameterCount();

    NameValuePair getParameter(int index);
}
