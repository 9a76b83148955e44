package unnamed;

/**
 * Whether a sticker's image is on the device.
 */
public enum StickerDownloadStatus {
    NOT_DOWNLOADED, DOWNLOADED
}
