package jp.quatenex.line.barato.model;

import jp.quatenex.line.barato.common.access.StickerType;

/**
 * The sticker package a sticker grid shows: its id, its kind of stickers, and whether its
 * download state must be checked before the stickers show.
 */
public final class StickerPackageInfo {

    public final long packageId;
    public final StickerType flags;
    public final boolean requiresDownloadCheck;

    public StickerPackageInfo(long packageId, StickerType flags, boolean requiresDownloadCheck) {
        this.packageId = packageId;
        this.flags = flags;
        this.requiresDownloadCheck = requiresDownloadCheck;
    }
}
