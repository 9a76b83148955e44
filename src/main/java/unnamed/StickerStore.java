package unnamed;

/**
 * The sticker packages stored on the device.
 */
public final class StickerStore {
    private static final StickerStore instance = new StickerStore();

    private StickerStore() {
    }

    public static StickerStore getInstance() {
        return instance;
    }

    /** The package's files are on the device: its package description was saved. */
    public static boolean isDownloaded(long packageId) {
        return StickerFiles.getPackageFile(packageId).isFile();
    }
}
