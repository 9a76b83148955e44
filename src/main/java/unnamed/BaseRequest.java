package unnamed;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import jp.quatenex.line.barato.AppConfig;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;

/**
 * A call of the home servers' JSON API. The subclass sets the headers and the body on the request
 * (this object) and has it build the POST for a URL of the current server environment.
 */
public abstract class BaseRequest {

    static final Logger log = new Logger("BaseRequest");

    /** The servers of the build's environment. */
    protected final ServerEnvironment serverEnv = AppConfig.getEnvironment();

    /** The request being built, which is this object. */
    protected final BaseRequest request = this;

    private final Map<String, String> headers = new HashMap<String, String>();

    private String body;

    /** Sends postData to path and returns the reply's body. */
    public abstract String execute(String path, String postData) throws ApiException, NetworkException;

    public final void setHeaders(Map<String, String> headers) {
        this.headers.clear();
        this.headers.putAll(headers);
    }

    public final void setBody(String body) {
        this.body = body;
    }

    /** The POST to url with the headers and the UTF-8 body set so far. */
    public final HttpUriRequest buildUrl(String url) {
        HttpPost post = new HttpPost(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            post.setHeader(header.getKey(), header.getValue());
        }
        if (body != null) {
            post.setEntity(new ByteArrayEntity(body.getBytes(Charset.forName("UTF-8"))));
        }
        return post;
    }
}
