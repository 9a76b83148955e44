package unnamed;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HttpContext;

/**
 * Sends a plain HTTP request to one of the CDN or auth hosts and hands the response to the given
 * handler. Each kind of host keeps one shared client.
 */
public final class HttpRequestExecutor {

    private static final Map<CdnType, DefaultHttpClient> clients = new EnumMap<CdnType, DefaultHttpClient>(CdnType.class);

    private static synchronized DefaultHttpClient clientFor(CdnType type) {
        DefaultHttpClient client = clients.get(type);
        if (client == null) {
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 20000);
            HttpConnectionParams.setSoTimeout(params, 20000);
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
            clients.put(type, client);
        }
        return client;
    }

    /**
     * Runs the request on the calling thread; followRedirects decides whether redirects are
     * followed. The result is what the handler makes of the response.
     */
    public final Object execute(CdnType type, HttpUriRequest request, boolean followRedirects,
            ResponseHandler handler, HttpContext context) throws IOException {
        HttpClientParams.setRedirecting(request.getParams(), followRedirects);
        return clientFor(type).execute(request, handler, context);
    }
}
