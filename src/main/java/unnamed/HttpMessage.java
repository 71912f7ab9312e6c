/*
 * Adds a start line to a header container, forming a general HTTP message.
 */
package unnamed;

public interface HttpMessage extends HeaderContainer {

    StartLine getStartLine();

}
