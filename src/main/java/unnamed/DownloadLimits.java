package unnamed;

/**
 * How much a file downloader takes on: requests it queues, downloads it runs at once, and
 * finished files it keeps track of.
 */
public final class DownloadLimits {
    public final int maxQueued;
    public final int maxConcurrent;
    public final int maxTracked;

    public DownloadLimits(int maxQueued, int maxConcurrent, int maxTracked) {
        this.maxQueued = maxQueued;
        this.maxConcurrent = maxConcurrent;
        this.maxTracked = maxTracked;
    }
}
