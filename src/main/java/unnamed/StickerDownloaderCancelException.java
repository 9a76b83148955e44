package unnamed;

/**
 * A sticker download that was cancelled before it finished.
 */
public class StickerDownloaderCancelException extends Exception {
    private static final long serialVersionUID = 1L;

    public StickerDownloaderCancelException() {
    }
}
