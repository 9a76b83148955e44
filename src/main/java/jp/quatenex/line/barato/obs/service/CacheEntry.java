/*
 * Describes one content download for ContentLoader, with its progress and state flags. Its
 * identity is a key made by joining the URL's host, path and query, so entries that differ only in
 * scheme, port or fragment are equal and collapse into one in ContentLoader's sets. A URL that
 * fails to parse uses the whole string as its key. cancel forwards to whichever loader startLoad
 * attached.
 */
package jp.quatenex.line.barato.obs.service;

import java.net.MalformedURLException;
import java.net.URL;

import unnamed.BitmapRequest;
import unnamed.ContentType;
import unnamed.DrawableLoadTask;

public final class CacheEntry {
    public String url;
    public Object payload;
    public String subDir;
    public ContentType options;
    /**
     * EntryProgressListener writes the downloaded byte count here and the progress total into
     * lastBytes on every update.
     */
    public long totalBytes;
    public long lastBytes;
    public boolean finished;
    public boolean failed;
    public boolean deferred;
    /**
     * pauseLargeLoads sets this together with deferred when it cancels a load. CompletionTask
     * clears deferred when the cancelled result arrives, and resumePausedLoads restarts entries
     * that are queued but no longer deferred.
     */
    public boolean queued;
    public String cacheKey;
    /**
     * startLoad sets this to a BitmapRequest or a DrawableLoadTask. cancel and DeliveryTask act on
     * it only for those two types.
     */
    public Object loader;
    
    public CacheEntry(final String url, final Object payload, final String subDir, final ContentType options) {
        String key;
        try {
            final URL url2 = new URL(url);
            final String host = url2.getHost();
            final String path = url2.getPath();
            final String query = url2.getQuery();
            
            final StringBuilder sb = new StringBuilder(url.length());
            sb.append(host);
            if (path != null) {
                sb.append(path);
            }
            if (query != null) {
                sb.append(query);
            }
            // No separator is added between the parts: host "h", path "/p" and query "q=1" give
            // the key "h/pq=1".
            key = sb.toString();
        } catch (MalformedURLException ex) {
            key = url;
        }
        this.url = url;
        this.payload = payload;
        this.subDir = subDir;
        this.options = options;
        this.cacheKey = key;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheEntry)) {
            return false;
        }
        final CacheEntry cacheEntry = (CacheEntry)o;
        // Only cacheKey counts, and this is how duplicate requests are detected in the waiting and
        // active sets.
        return this.cacheKey.equals(cacheEntry.cacheKey);
    }
    
    @Override
    public final int hashCode() {
        return this.cacheKey.hashCode();
    }
    
    public final void cancel() {
        if (this.loader != null) {
            if (this.loader instanceof BitmapRequest) {
                ((BitmapRequest)this.loader).cancelDownload();
            }
            else if (this.loader instanceof DrawableLoadTask) {
                ((DrawableLoadTask)this.loader).cancelDownload();
            }
        }
    }
}
