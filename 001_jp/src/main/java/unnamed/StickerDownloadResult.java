package unnamed;

/**
 * The outcome of a sticker package download: which package, and the version now on the device
 * (0 when nothing was stored).
 */
public final class StickerDownloadResult {

    /** A package's state on the device after the download. */
    public static final class PackageState {
        public final long packageId;
        public final int downloadedVersion;

        public PackageState(long packageId, int downloadedVersion) {
            this.packageId = packageId;
            this.downloadedVersion = downloadedVersion;
        }
    }

    public final PackageState packageInfo;

    public StickerDownloadResult(PackageState packageInfo) {
        this.packageInfo = packageInfo;
    }
}
