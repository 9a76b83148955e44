package unnamed;

/**
 * Hears the answer to a request sent over the legy connection or the HTTP client: the request and
 * the raw response, which carries either the reply or the error that kept it from arriving.
 */
public interface HttpResponseCallback {
    void onResponse(LegyRequest request, RawResponse response);
}
