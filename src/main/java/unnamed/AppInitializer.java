/*
 * Process-wide setup for the cafe and album features. The static block creates two loggers and a
 * default buildPhase. initialize then takes the API and build phases from CafeEnvironment, starts
 * CafeSession and common logging, and registers four DiskFileCache factories in FileCacheRegistry
 * under keys 1000 to 1003. The image loader classes read those keys in their constructors: 1000
 * and 1001 for cafe images, 1002 and 1003 for album images.
 */
package unnamed;

import android.content.Context;

import jp.quatenex.linecafe.android.helper.CafeSession;

public final class AppInitializer
{
    public static final Logger logger;
    public static final Logger daoLogger;
    /**
     * Starts as BETA and is overwritten by initialize with CafeEnvironment.getCafePhase().
     */
    public static BuildType buildPhase;
    
    static {
        logger = new Logger("GN", LogLevel.VERBOSE);
        daoLogger = new Logger("GN_DAO", LogLevel.VERBOSE);
        AppInitializer.buildPhase = BuildType.BETA;
    }
    
    public static void initialize(final Context context) {
        CafeSession.getEnvironment();
        ApiPhase.current = CafeEnvironment.getApiPhase();
        CafeSession.getEnvironment();
        AppInitializer.buildPhase = CafeEnvironment.getCafePhase();
        CafeSession.init(context);
        TbCommonLog.initialize(context);
        final CafeHttpDownloader networkFileDownLoader = new CafeHttpDownloader();
        // Each cache gets its own downloader instance, so each keeps separate DownloadLimits. The
        // small and big cafe caches differ, as do the two album caches.
        networkFileDownLoader.limits = new DownloadLimits(200, 20, 200);
        final DiskFileCache fileCacheFactory = new DiskFileCache("linecafe-small", ThreadPools.get(), networkFileDownLoader);
        FileCacheRegistry.registerFactory((Integer)1000, fileCacheFactory);
        final CafeHttpDownloader networkFileDownLoader2 = new CafeHttpDownloader();
        networkFileDownLoader2.limits = new DownloadLimits(50, 5, 50);
        final DiskFileCache fileCacheFactory2 = new DiskFileCache("linecafe-big", ThreadPools.get(), networkFileDownLoader2);
        FileCacheRegistry.registerFactory((Integer)1001, fileCacheFactory2);
        final AlbumHttpDownloader networkFileDownLoader3 = new AlbumHttpDownloader();
        networkFileDownLoader3.limits = new DownloadLimits(100, 20, 100);
        // Album caches sit under AlbumPaths.CACHE_DIR, the same relative root that
        // AlbumShareHelper.clearAllCache passes to deleteCacheFile.
        final DiskFileCache fileCacheFactory3 = new DiskFileCache(AlbumPaths.CACHE_DIR + "gc-small", ThreadPools.get(), networkFileDownLoader3);
        FileCacheRegistry.registerFactory((Integer)1002, fileCacheFactory3);
        final AlbumHttpDownloader networkFileDownLoader4 = new AlbumHttpDownloader();
        networkFileDownLoader4.limits = new DownloadLimits(100, 5, 100);
        final DiskFileCache fileCacheFactory4 = new DiskFileCache(AlbumPaths.CACHE_DIR + "gc-big", ThreadPools.get(), networkFileDownLoader4);
        FileCacheRegistry.registerFactory((Integer)1003, fileCacheFactory4);
    }
    
    /**
     * Runs pending finalizers and then requests a collection. System.gc is only a hint, so memory
     * is not guaranteed to be freed.
     */
    public static void collectGarbage() {
        System.runFinalization();
        System.gc();
    }
}
