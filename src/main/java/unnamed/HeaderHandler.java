package unnamed;

import org.apache.http.Header;

/**
 * Reads the headers of an API response before its body is handled.
 */
public interface HeaderHandler {
    void handleHeaders(Header[] headers);
}
