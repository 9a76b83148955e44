package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.model.StickerPackage;

/**
 * The sticker packages on the device, as the sticker storage holds them: a package counts as
 * downloaded when its folder has the package's metadata file, and its stickers are the image
 * files named by sticker id. The index is read once and again after reload.
 */
public final class StickerPackageStore {

    private static final Map<Long, Long> packageOfSticker = new HashMap<Long, Long>();
    private static final List<Long> packageIds = new ArrayList<Long>();
    private static boolean loaded;

    private StickerPackageStore() {
    }

    public static synchronized void ensureLoaded() {
        if (!loaded) {
            reload();
        }
    }

    public static synchronized void reload() {
        packageOfSticker.clear();
        packageIds.clear();
        File[] dirs = StickerFiles.getStickersDir().listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                Long packageId = parseId(dir.getName());
                if (packageId == null || !dir.isDirectory() || !StickerFiles.getPackageFile(packageId).isFile()) {
                    continue;
                }
                packageIds.add(packageId);
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        Long stickerId = parseId(file.getName());
                        if (stickerId != null) {
                            packageOfSticker.put(stickerId, packageId);
                        }
                    }
                }
            }
        }
        loaded = true;
    }

    private static Long parseId(String name) {
        try {
            return Long.valueOf(name);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static synchronized StickerDownloadStatus getDownloadStatus(long stickerId) {
        return packageOfSticker.containsKey(stickerId) ? StickerDownloadStatus.DOWNLOADED
                : StickerDownloadStatus.NOT_DOWNLOADED;
    }

    /** The downloaded package that has the sticker, or null. */
    public static synchronized Long findPackageId(long stickerId) {
        return packageOfSticker.get(stickerId);
    }

    /** The downloaded packages, in the storage's order. */
    public static synchronized List<StickerPackage> getDownloadedPackages() {
        List<StickerPackage> packages = new ArrayList<StickerPackage>();
        for (Long packageId : packageIds) {
            StickerPackage stickerPackage = new StickerPackage();
            stickerPackage.id = packageId;
            stickerPackage.packageId = packageId.intValue();
            stickerPackage.downloadState = DownloadState.DOWNLOADED.value;
            packages.add(stickerPackage);
        }
        return packages;
    }
}
