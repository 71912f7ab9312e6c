package unnamed;

public interface MessageProcessor {

    void process(final HttpMessage message, HttpContext context)
            throws ProtocolViolationException;

}
