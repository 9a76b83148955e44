package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

/**
 * Opens the connections of plain downloads: a GET with the given timeouts (ms), the app's user
 * agent and any extra headers.
 */
public final class HttpConnectionFactory {

    private HttpConnectionFactory() {
    }

    public static HttpURLConnection createConnection(String url, int connectTimeout, int readTimeout, String userAgent,
            Map headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setRequestProperty("User-Agent", userAgent);
        if (headers != null) {
            for (Iterator it = headers.entrySet().iterator(); it.hasNext();) {
                Map.Entry header = (Map.Entry) it.next();
                connection.setRequestProperty((String) header.getKey(), (String) header.getValue());
            }
        }
        return connection;
    }
}
