/*
 * Marks an API failure as an IOException that carries only a message.
 */
package unnamed;

import java.io.IOException;

public class ApiException extends IOException {
    public ApiException(String detailMessage) {
        super(detailMessage);
    }
}
