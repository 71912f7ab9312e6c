/*
 * Adds a status line and a numeric status code to a name-value element.
 */
package unnamed;

public interface HttpStatusElement extends NameValueElement {
    LineBuffer getStatusLine();
    int getStatusCode();
}
