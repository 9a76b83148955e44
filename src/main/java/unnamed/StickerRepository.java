package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import jp.quatenex.line.barato.common.access.StickerType;

/**
 * The stickers of the downloaded packages, read from each package's metadata file.
 */
public final class StickerRepository {
    private static final StickerRepository instance = new StickerRepository();

    public static StickerRepository getInstance() {
        return instance;
    }

    /**
     * True when the package's metadata has been downloaded.
     */
    public final boolean isAvailable(long packageId) {
        return StickerFiles.getPackageFile(packageId).isFile();
    }

    /**
     * The package's stickers in their order, or null when the package is not downloaded or its
     * metadata can't be read.
     */
    public final List getStickers(long packageId, StickerType flags) {
        File file = StickerFiles.getPackageFile(packageId);
        if (!file.isFile()) {
            return null;
        }
        try {
            List stickers = StickerPackageInfo.parse(HttpUtils.readString(new FileInputStream(file))).stickers;
            // the metadata names no package: each sticker gets the one it was read from, which a sent sticker carries
            for (Object sticker : stickers) {
                ((jp.quatenex.line.barato.common.access.StickerInfo) sticker).setPackageId(packageId);
            }
            return stickers;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
