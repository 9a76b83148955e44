package unnamed;

/**
 * Download settings for chat message files. Messages routed through gate C keep their files on
 * disk only and are not decoded; the others are cached and decoded like images.
 */
public abstract class MessageDownloadConfig extends ImageDownloadConfig {

    protected final boolean isGateC;

    protected MessageDownloadConfig(final boolean isGateC) {
        this.isGateC = isGateC;
        useDiskCache = true;
        useMemoryCache = false;
        decodeAfterDownload = !isGateC;
    }
}
