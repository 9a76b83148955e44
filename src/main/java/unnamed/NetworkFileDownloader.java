package unnamed;

import java.io.File;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * The hooks a file download goes through (DiskFileCache calls them): the request is decorated
 * before it is sent, the answer may be checked, and the downloader hears when the file arrived
 * and when the download ended. The defaults change nothing.
 */
public abstract class NetworkFileDownloader {

    /** Whether buildRequest adds headers of its own to each request. */
    protected boolean customHeaders;
    /** Whether downloaded files may be kept in the cache. */
    protected boolean cacheEnabled = true;

    /** How many downloads this downloader queues, runs at once and keeps track of. */
    public DownloadLimits limits;

    public HttpResult onResult(String url, HttpResult result) {
        return result;
    }

    public HttpUriRequest buildRequest(HttpUriRequest request, Object extra, File tempFile) {
        return request;
    }

    /** A fixed file to keep the download in; null lets the cache choose. */
    public File getCacheFile(String url, Object extra) {
        return null;
    }

    public String getCacheKey(String url, Object extra) {
        return url;
    }

    public void onSuccess(String url, Object extra, File file) {
    }

    /** Called after every download, with the file or null when it failed. */
    public void onFinish(String url, Object extra, File file) {
    }
}
