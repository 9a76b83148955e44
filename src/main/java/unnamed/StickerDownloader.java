package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads the sticker packages the user owns and knows how far each download is. A package is
 * fetched as one zip from the sticker CDN and unpacked into its folder (see StickerFiles); it
 * counts as downloaded once its package file is there. Downloads run one at a time; listeners
 * hear of every change.
 */
public final class StickerDownloader {

    private static final StickerDownloader INSTANCE = new StickerDownloader();

    private static final int TIMEOUT_MILLIS = 30000;

    /** States found on disk or set by a download; running downloads are in `running`. */
    private static final Map<Long, DownloadState> states = new ConcurrentHashMap<Long, DownloadState>();
    private static final Map<Long, Future<?>> running = new ConcurrentHashMap<Long, Future<?>>();
    /** Downloads asked for but not started yet: package id to version, in order. */
    private static final Map<Long, Long> queued = new LinkedHashMap<Long, Long>();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static volatile boolean initialized;

    private final List<DataChangeListener> changeListeners = new CopyOnWriteArrayList<DataChangeListener>();
    private final List<StickerShopListener> shopListeners = new CopyOnWriteArrayList<StickerShopListener>();

    private StickerDownloader() {
    }

    public static StickerDownloader getInstance() {
        return INSTANCE;
    }

    /** Reads which packages are on disk, once. */
    public static void init() {
        if (initialized) {
            return;
        }
        synchronized (StickerDownloader.class) {
            if (initialized) {
                return;
            }
            File[] dirs = StickerFiles.getStickersDir().listFiles();
            if (dirs != null) {
                for (File dir : dirs) {
                    long packageId = parseId(dir.getName());
                    if (packageId > 0L && new File(dir, StickerFiles.getPackageFile(packageId).getName()).isFile()) {
                        states.put(packageId, DownloadState.DOWNLOADED);
                    }
                }
            }
            initialized = true;
        }
    }

    /** Forgets what was read from disk and reads it again; running downloads keep their state. */
    public static void refresh() {
        synchronized (StickerDownloader.class) {
            for (Long packageId : new ArrayList<Long>(states.keySet())) {
                if (!running.containsKey(packageId)) {
                    states.remove(packageId);
                }
            }
            initialized = false;
        }
        init();
    }

    public static DownloadState getDownloadState(long packageId) {
        init();
        if (running.containsKey(packageId)) {
            return DownloadState.DOWNLOADING;
        }
        synchronized (queued) {
            if (queued.containsKey(packageId)) {
                return DownloadState.READY;
            }
        }
        DownloadState state = states.get(packageId);
        if (state != null) {
            return state;
        }
        return StickerRepository.getInstance().isAvailable(packageId) ? DownloadState.DOWNLOADED : DownloadState.NEED_DOWNLOAD;
    }

    public final boolean isDownloading(long packageId) {
        return running.containsKey(packageId);
    }

    /**
     * Queues the package at this version. A package already downloaded is fetched again only when
     * redownload is set; startNow starts the queue at once instead of at the next startDownload.
     */
    public static void download(long packageId, long version, boolean redownload, boolean startNow) {
        if (packageId <= 0L || version <= 0L || running.containsKey(packageId)) {
            return;
        }
        if (!redownload && getDownloadState(packageId) == DownloadState.DOWNLOADED) {
            return;
        }
        synchronized (queued) {
            queued.put(packageId, version);
        }
        INSTANCE.notifyChanged();
        if (startNow) {
            INSTANCE.startDownload();
        }
    }

    /** Stops the package's download or takes it off the queue; what was unpacked is removed. */
    public static void cancel(long packageId) {
        boolean changed;
        synchronized (queued) {
            changed = queued.remove(packageId) != null;
        }
        Future<?> future = running.remove(packageId);
        if (future != null) {
            future.cancel(true);
            StickerFiles.deleteStickerFiles(packageId);
            states.put(packageId, DownloadState.NEED_DOWNLOAD);
            changed = true;
        }
        if (changed) {
            INSTANCE.notifyChanged();
        }
    }

    /** Starts every queued download, one after the other. */
    public final void startDownload() {
        while (true) {
            final long packageId;
            final long version;
            synchronized (queued) {
                if (queued.isEmpty()) {
                    return;
                }
                Map.Entry<Long, Long> next = queued.entrySet().iterator().next();
                packageId = next.getKey();
                version = next.getValue();
                queued.remove(packageId);
            }
            synchronized (running) {
                if (running.containsKey(packageId)) {
                    continue;
                }
                running.put(packageId, executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        runDownload(packageId, version);
                    }
                }));
            }
        }
    }

    /** Asks the shop for the package's product info, which fills the sticker cache. */
    public final void downloadProductInfo(long packageId) {
        StickerManager.getInstance().loadPackageByPkgId(packageId);
    }

    /** The shop has new products: the screens that show a badge for it are told. */
    public final void checkNewProducts() {
        notifyChanged();
    }

    public final void addListener(DataChangeListener listener) {
        if (listener != null && !changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    public final void removeListener(DataChangeListener listener) {
        changeListeners.remove(listener);
    }

    public final void addListener(StickerShopListener listener) {
        if (listener != null && !shopListeners.contains(listener)) {
            shopListeners.add(listener);
        }
    }

    public final void removeListener(StickerShopListener listener) {
        shopListeners.remove(listener);
    }

    final void notifyChanged() {
        for (DataChangeListener listener : changeListeners) {
            listener.onChanged();
        }
        for (StickerShopListener listener : shopListeners) {
            listener.onChanged();
        }
    }

    static void runDownload(long packageId, long version) {
        boolean ok = false;
        try {
            ok = fetchAndUnpack(packageId, StickerUrlBuilder.getStickersZipUrl(version, packageId));
        } catch (IOException e) {
            ok = false;
        }
        Future<?> future;
        synchronized (running) {
            future = running.remove(packageId);
        }
        if (future == null) {
            // Cancelled while it ran; cancel already cleaned up.
            return;
        }
        if (ok) {
            states.put(packageId, DownloadState.DOWNLOADED);
            StickerPackageEvents.postPackageAdded(packageId);
        } else {
            StickerFiles.deleteStickerFiles(packageId);
            states.put(packageId, DownloadState.FAILED);
        }
        INSTANCE.notifyChanged();
    }

    /** True when the zip held the package file and every entry was written. */
    private static boolean fetchAndUnpack(long packageId, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            boolean hasPackageFile = false;
            ZipInputStream zip = new ZipInputStream(connection.getInputStream());
            try {
                ZipEntry entry;
                byte[] buffer = new byte[8192];
                while ((entry = zip.getNextEntry()) != null) {
                    if (Thread.currentThread().isInterrupted()) {
                        return false;
                    }
                    if (entry.isDirectory()) {
                        continue;
                    }
                    File target = targetFile(packageId, entry.getName());
                    if (target == null) {
                        continue;
                    }
                    write(zip, target, buffer);
                    if (target.equals(StickerFiles.getPackageFile(packageId))) {
                        hasPackageFile = true;
                    }
                }
            } finally {
                zip.close();
            }
            return hasPackageFile;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Where a zip entry goes: the meta data becomes the package file, "tab_on" the thumbnail,
     * "<id>", "<id>_key", "<id>_animation" and "<id>_sound" the sticker's files. Others are skipped.
     */
    private static File targetFile(long packageId, String entryName) {
        String name = entryName.substring(entryName.lastIndexOf('/') + 1);
        int dot = name.indexOf('.');
        String base = dot >= 0 ? name.substring(0, dot) : name;
        if (name.endsWith(".meta")) {
            return StickerFiles.getPackageFile(packageId);
        }
        if (base.equals("tab_on") || base.equals("thumbnail")) {
            return StickerFiles.getThumbnailFile(packageId);
        }
        if (base.equals("main_sound")) {
            return StickerFiles.getMainSoundFile(packageId);
        }
        int underscore = base.indexOf('_');
        long stickerId = parseId(underscore >= 0 ? base.substring(0, underscore) : base);
        if (stickerId <= 0L) {
            return null;
        }
        String suffix = underscore >= 0 ? base.substring(underscore + 1) : "";
        if (suffix.length() == 0) {
            return StickerFiles.getStickerFile(packageId, stickerId);
        } else if (suffix.equals("key")) {
            return StickerFiles.getKeyFile(packageId, stickerId);
        } else if (suffix.startsWith("ani")) {
            return StickerFiles.getAnimationFile(packageId, stickerId);
        } else if (suffix.startsWith("s")) {
            return StickerFiles.getSoundFile(packageId, stickerId);
        }
        return null;
    }

    private static void write(InputStream in, File target, byte[] buffer) throws IOException {
        OutputStream out = new FileOutputStream(target);
        try {
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
        }
    }

    private static long parseId(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }
}
