package unnamed;

/**
 * The sticker cache's screen listener: besides every download event of the queued packages, it
 * hears each package put in the queue.
 */
public interface PrefetchCallback extends StickerDownloadListener {
    void onQueued();
}
