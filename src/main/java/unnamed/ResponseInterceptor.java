package unnamed;

import org.apache.http.HttpResponse;

/**
 * Looks at a response before its body is handled: preprocess sees the request URL, process may
 * change the response, and check throws NotModifiedException when a cached copy is still valid.
 */
public interface ResponseInterceptor {
    void preprocess(String url, HttpResponse response);

    void process(HttpResponse response);

    void check(HttpResponse response) throws NotModifiedException;
}
