package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The operations of one fetch together with the response headers they came with.
 */
public final class AuthResult {
    public final Map headers;
    public final List operations;

    public AuthResult(Map headers, List operations) {
        this.headers = headers;
        this.operations = operations;
    }
}
