package jp.quatenex.line.barato.obs.net;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Sends one request to the object storage, with the account's headers, and checks its answer.
 */
public final class ObsSender {

    private final String url;
    private final ObsRequest request;

    private ObsSender(String url, ObsRequest request) {
        this.url = url;
        this.request = request;
    }

    public static ObsSender create(String url, ObsRequest request) {
        return new ObsSender(url, request);
    }

    /** Sends the request; a status other than 200 or 201 is an ObsException. */
    public final void execute() throws IOException, ObsException {
        String query = request.toQueryString();
        String target = query == null || query.length() == 0 ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + query;
        HttpRequest http = ObsRequestHeaders.openRequest(target, null, Connection.HttpUrlConnection);
        try {
            int responseCode = http.execute();
            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_CREATED) {
                throw new ObsException(responseCode);
            }
        } finally {
            http.release();
        }
    }
}
