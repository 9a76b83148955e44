package unnamed;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

/**
 * Sends API requests of the servers that take SSL: over https only, with the strict host name
 * check, to the request's own host and port (the endpoint names the kind of server).
 */
public final class SecureHttpExecutor {

    private final DefaultHttpClient client;

    SecureHttpExecutor() {
        BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 20000);
        HttpConnectionParams.setSoTimeout(params, 20000);
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        this.client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
    }

    /**
     * requestParams, when given, replace the request's own parameters.
     */
    public final Object execute(String endpoint, HttpRequestBase request, HttpParams requestParams,
            ResponseHandler handler, HttpContext context) throws IOException {
        if (requestParams != null) {
            request.setParams(requestParams);
        }
        return this.client.execute(new HttpHost(request.getURI().getHost(), request.getURI().getPort(), "https"), request,
                handler, context);
    }
}
