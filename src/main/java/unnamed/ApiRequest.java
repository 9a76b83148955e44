package unnamed;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A GET to an API server: the session gives the server and its headers, the parser reads the
 * reply, and an optional listener sees the reply's headers first.
 */
public class ApiRequest {

    protected ServiceType session;
    protected String path;
    protected HashMap headers;
    protected ResponseParser parser;
    public HeaderHandler responseListener;

    public ApiRequest(ResponseParser parser) {
        this.parser = parser;
    }

    public final void setSession(ServiceType session) {
        this.session = session;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    /** Extra headers; null adds none. */
    public final void setHeaders(HashMap headers) {
        this.headers = headers;
    }

    public final void setParser(ResponseParser parser) {
        this.parser = parser;
    }

    protected HttpUriRequest createRequest(String url) {
        return new HttpGet(url);
    }

    /** Sends the request and returns what the parser made of the reply. */
    public final Object execute() {
        return parse(send(session, createRequest(session.getBaseUrl() + path), headers, responseListener));
    }

    /** As execute, with the query the provider builds after the path. */
    public final Object executeWith(QueryProvider query) {
        return parse(send(session, createRequest(session.getBaseUrl() + path + query.getQuery()), headers, responseListener));
    }

    private Object parse(String body) {
        parser.setJson(body);
        parser.parse();
        return parser.getResult();
    }

    /** The reply's body; a failed connection or an HTTP error throws AlbumNetworkException. */
    static String send(ServiceType session, HttpUriRequest request, Map headers, final HeaderHandler listener) {
        session.addServiceHeader(request);
        if (headers != null) {
            for (Iterator it = headers.entrySet().iterator(); it.hasNext();) {
                Map.Entry header = (Map.Entry) it.next();
                request.setHeader(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
        }
        try {
            return (String) new HttpRequestExecutor().execute(session.getCdnType(), request, true, new ResponseHandler() {
                @Override
                public Object handleResponse(HttpResponse response) throws IOException {
                    int status = response.getStatusLine().getStatusCode();
                    String body = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
                    if (status / 100 != 2) {
                        throw new IOException("HTTP " + status);
                    }
                    if (listener != null) {
                        listener.handleHeaders(response.getAllHeaders());
                    }
                    return body;
                }
            }, null);
        } catch (IOException e) {
            throw new AlbumNetworkException(request.getURI().toString(), e);
        }
    }
}
