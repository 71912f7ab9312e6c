/*
 * Signals an HTTP protocol violation. It can carry a message and an optional cause.
 */
package unnamed;

public class ProtocolViolationException extends Exception {

    public ProtocolViolationException() {
        super();
    }

    public ProtocolViolationException(final String message) {
        super(message);
    }

    public ProtocolViolationException(
            final String message, final Throwable cause) {
        super(message);
        // The cause is attached after construction; initCause throws IllegalStateException if a
        // cause is already set.
        initCause(cause);
    }

}
