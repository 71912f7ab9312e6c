/*
 * Describes a header as a name, a value and parsed header-element parameters.
 */
package unnamed;

public interface NameValueElement {
    String getName();

    String getValue();

    HeaderElement[] getParameters();
}
