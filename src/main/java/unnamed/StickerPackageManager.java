package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.quatenex.line.barato.activity.shop.sticker.ItemUpdater;
import jp.quatenex.line.barato.activity.shop.sticker.ListItem;
import jp.quatenex.line.barato.model.StickerDownloadProgress;

/**
 * The user's sticker packages on this device: their downloads (through StickerCache), deleting
 * a package's files, the shop categories seen so far, and listeners told when a package was
 * deleted.
 */
public final class StickerPackageManager {
    private static final StickerPackageManager INSTANCE = new StickerPackageManager();
    private static final Map<Long, Category> categories = new ConcurrentHashMap<Long, Category>();

    private final List<StickerResultListener> listeners = new CopyOnWriteArrayList<StickerResultListener>();

    private StickerPackageManager() {
    }

    public static StickerPackageManager getInstance() {
        return INSTANCE;
    }

    /** A sticker link opened before the account is set up restarts the app instead. */
    public final boolean requiresRestart(long stickerId) {
        return !RegistrationStore.isRegistrationCompleted();
    }

    public final void addListener(StickerResultListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(StickerResultListener listener) {
        listeners.remove(listener);
    }

    /** Stops the package's download and deletes its files; the listeners hear that it changed. */
    public final void deletePackage(String productId) throws ImageFileException, IOException {
        long packageId;
        try {
            packageId = Long.parseLong(productId);
        } catch (NumberFormatException e) {
            throw new ImageFileException("not a sticker package: " + productId);
        }
        StickerCache.getInstance().cancel(packageId);
        if (!StickerFiles.deleteStickerFiles(packageId)) {
            throw new IOException("the files of sticker package " + packageId + " could not be deleted");
        }
        StickerDownloader.refresh();
        ItemUpdater.getInstance().update(packageId);
        for (StickerResultListener listener : listeners) {
            listener.onResult(Boolean.TRUE);
        }
    }

    public static void rememberCategory(Category category) {
        categories.put(category.id, category);
    }

    /** A category the shop lists showed, or null. */
    public static Category getCategory(long categoryId) {
        return categories.get(categoryId);
    }

    public static void startDownload(ListItem item, StickerDownloadListener listener) {
        StickerCache.getInstance().prefetch(item, listener);
    }

    public static void removeDownloadListener(long packageId, StickerDownloadListener listener) {
        StickerCache.getInstance().removeListener(packageId, listener);
    }

    /** The size of the package's download, or -1 while it is unknown. */
    public static long getDownloadSize(long packageId) {
        StickerDownloadProgress progress = StickerCache.getInstance().getModel(packageId);
        return progress == null ? -1L : progress.getFileSize();
    }
}
