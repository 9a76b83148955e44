package unnamed;

import org.apache.http.client.methods.HttpRequestBase;

/** What a blocking API call returned, with the request that it answered. */
public final class ContactResult {
    public final HttpRequestBase request;
    public final Object data;

    public ContactResult(HttpRequestBase request, Object data) {
        this.request = request;
        this.data = data;
    }
}
