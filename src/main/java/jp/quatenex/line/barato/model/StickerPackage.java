package jp.quatenex.line.barato.model;

import jp.quatenex.line.barato.common.access.StickerType;
import unnamed.DownloadState;

/**
 * A sticker or sticon package the user owns, as the local store keeps it: its ids and versions,
 * how far its download is, how many of its items are there, and whether it may be removed.
 */
public class StickerPackage {

    /** The package id as the sticker tables key it. */
    public long id;
    /** The package id as the sticon shop sends it. */
    public int packageId;
    public int packageVersion;
    /** Version of the package's meta data; asked for together with the package zip. */
    public int metaVersion;
    /** A DownloadState value; above 0 once the package has been asked for or fetched. */
    public int downloadState;
    /** How many items the package has now; more than totalCount means new ones came. */
    public int downloadedCount;
    /** How many items the user has already seen. */
    public int totalCount;
    /** Comes with the app and is never removed. */
    public boolean builtIn;
    /** Is only disabled, not deleted, when the user no longer owns it. */
    public boolean keepFiles;
    public StickerType stickerType = StickerType.NONE;

    public StickerPackage() {
    }

    public StickerPackage(int packageId, int packageVersion, int metaVersion) {
        this.id = packageId;
        this.packageId = packageId;
        this.packageVersion = packageVersion;
        this.metaVersion = metaVersion;
    }

    public final boolean isDownloaded() {
        return downloadState == DownloadState.DOWNLOADED.value;
    }

    /** Has items the user has not seen yet. */
    public final boolean hasNewItems() {
        return downloadedCount > totalCount;
    }

    /** What a sticker grid needs to show this package; a downloaded one is shown at once. */
    public final StickerPackageInfo toPackageInfo() {
        return new StickerPackageInfo(id, stickerType, !isDownloaded());
    }
}
