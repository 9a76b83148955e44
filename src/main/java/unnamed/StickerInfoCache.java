package unnamed;

import jp.quatenex.line.barato.common.access.StickerInfo;

/**
 * Sticker info for a sticker id, from the packages on the device. The store does not know
 * package versions, so the version is 0 (the package's current one).
 */
public final class StickerInfoCache {

    private StickerInfoCache() {
    }

    /** Null for an id that is not a number or whose package is not on the device. */
    public static StickerInfo get(String stickerId) {
        long id;
        try {
            id = Long.parseLong(stickerId);
        } catch (NumberFormatException e) {
            return null;
        }
        StickerPackageStore.ensureLoaded();
        Long packageId = StickerPackageStore.findPackageId(id);
        if (packageId == null) {
            return null;
        }
        StickerInfo info = new StickerInfo();
        info.setStickerId(id);
        info.setPackageId(packageId);
        info.setVersion(0L);
        return info;
    }
}
