package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Frees the in-memory bitmap caches when the system runs low on memory, from start until stop.
 */
public final class ResourceCacheManager implements ComponentCallbacks2 {
    private static final ResourceCacheManager instance = new ResourceCacheManager();
    private boolean started;

    public static ResourceCacheManager getInstance() {
        return instance;
    }

    public final synchronized void start() {
        if (!this.started) {
            ApplicationHolder.getApplication().registerComponentCallbacks(this);
            this.started = true;
        }
    }

    public final synchronized void stop() {
        if (this.started) {
            ApplicationHolder.getApplication().unregisterComponentCallbacks(this);
            this.started = false;
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        if (level >= TRIM_MEMORY_BACKGROUND || level == TRIM_MEMORY_RUNNING_LOW || level == TRIM_MEMORY_RUNNING_CRITICAL) {
            BitmapCacheManager.getInstance().clearAll();
        }
    }

    @Override
    public final void onLowMemory() {
        BitmapCacheManager.getInstance().clearAll();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
    }
}
