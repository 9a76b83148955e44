package unnamed;

/**
 * What a download of one url resolves to before it is fetched: the url to request and whether a
 * cached copy must be fetched again. A request factory builds one per download, and its
 * CacheListener's filterResponse may put another in its place (e.g. an object-storage url).
 */
public class HttpResult {
    public final String url;
    public final boolean reload;

    public HttpResult(String url, boolean reload) {
        this.url = url;
        this.reload = reload;
    }
}
