/*
 * Holds the response headers and body of one request as two public fields.
 */
package unnamed;

import java.util.Map;

public final class ConnectionResult2 {

    public Map headers;

    public Object body;

    ConnectionResult2(Map map, Object obj) {
        headers = map;
        body = obj;
    }
}
