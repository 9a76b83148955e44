package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.Map;

import jp.quatenex.line.barato.obs.net.ConnectionFactory;

/**
 * Opens the connections of plain downloads: a GET through ConnectionFactory with the given
 * timeouts (ms), the app's user agent and any extra headers.
 */
public final class HttpConnectionFactory {

    private HttpConnectionFactory() {
    }

    public static HttpURLConnection createConnection(String url, int connectTimeout, int readTimeout, String userAgent,
            Map headers) throws IOException {
        HttpURLConnection connection = ConnectionFactory.openConnection2(url, false);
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
