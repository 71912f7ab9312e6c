/*
 * Describes a message that may carry a body entity and an expect-continue flag.
 */
package unnamed;

public interface EnclosingMessage extends HttpMessage {

    boolean expectContinue();

    HttpEntity getEntity();

}
