package unnamed;

/**
 * Download settings for chat message files: downloaded anew, not kept in the file cache, and
 * written to the cache only when not routed through gate C.
 */
public abstract class MessageDownloadConfig extends DrawableDownloadManager {

    protected final boolean isGateC;

    protected MessageDownloadConfig(final boolean isGateC) {
        this.isGateC = isGateC;
        skipCacheRead = true;
        cacheEnabled = false;
        cacheWritable = !isGateC;
    }
}
