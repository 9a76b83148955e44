package unnamed;

import java.util.Map;

/**
 * One request to the LINE server over the legy connection: which service and request type it is,
 * the access path token, its headers (connections add theirs before sending), its body and
 * whether it goes over SSL. The callback, when there is one, hears the answer. The connection's
 * settings are attached before sending.
 */
public final class LegyRequest {
    private final ServiceName serviceName;
    private final CdnType cdnType;
    private final LogType logType;
    private final OperationType operationType;
    private final String token;
    private final Map headers;
    private final RequestPayload payload;
    private final String path;
    private final int priority;
    private final boolean ssl;
    private final HttpResponseCallback callback;
    private ServerEndpoint config;
    private ServerEndpoint endpoint;

    /** A request of the given log type, sent to its path. */
    public LegyRequest(ServiceName serviceName, LogType logType, String token, Map headers, RequestPayload payload,
            String path, boolean ssl, HttpResponseCallback callback) {
        this.serviceName = serviceName;
        this.cdnType = null;
        this.logType = logType;
        this.operationType = null;
        this.token = token;
        this.headers = headers;
        this.payload = payload;
        this.path = path;
        this.priority = 0;
        this.ssl = ssl;
        this.callback = callback;
    }

    /** A request of the given operation type, queued by its priority. */
    public LegyRequest(CdnType cdnType, OperationType operationType, String token, Map headers, RequestPayload payload,
            int priority, boolean ssl, HttpResponseCallback callback) {
        this.serviceName = null;
        this.cdnType = cdnType;
        this.logType = null;
        this.operationType = operationType;
        this.token = token;
        this.headers = headers;
        this.payload = payload;
        this.path = null;
        this.priority = priority;
        this.ssl = ssl;
        this.callback = callback;
    }

    /** The path the request goes to; null for requests of an operation type. */
    public String getPath() {
        return path;
    }

    public String getToken() {
        return token;
    }

    public RequestPayload getPayload() {
        return payload;
    }

    public HttpResponseCallback getCallback() {
        return callback;
    }

    public LogType getLogType() {
        return logType;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    /** The request's own headers; changes to the map go out with the request. */
    public Map getHeaders() {
        return headers;
    }

    /** The path the request is sent to; null for requests queued by operation type. */
    public String getUrl() {
        return path;
    }

    public void setConfig(ServerEndpoint config) {
        this.config = config;
    }

    public void setEndpoint(ServerEndpoint endpoint) {
        this.endpoint = endpoint;
    }
}
