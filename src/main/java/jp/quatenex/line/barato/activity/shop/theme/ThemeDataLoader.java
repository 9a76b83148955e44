/*
 * Starts theme loads on a pool thread through ThreadPoolManager.executeLegacy and keeps the
 * handler that the tasks post their results to. load queries the database and, unless sync is set,
 * follows with a server sync and a reload. loadFromCache hands the work to ThemeCacheLoadTask.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.content.Context;
import android.os.Handler;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

/** This loads data both from cache and server.
 */
public class ThemeDataLoader
{
    public ThemeDataLoader(final Context context, final Handler mainHandler)
    {
        super();
        
        this.context = context;
        handler = mainHandler;
    }

    //===================================
    
    private static final String TAG = ThemeDataLoader.class.getSimpleName();

    final Context context;

    /**
     * Handler on which cursors and sync errors reach the callback; the tasks post to it.
     */
    final Handler handler;

    //===================================
    
    /** Load data both from cache and server.
     * 
     */
    final void load(final ThemeLoadCallback callback, final boolean sync) {
        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.executeLegacy(
            new ThemeCursorLoadTask(this, sync, callback));
    }
    
    public final void loadFromCache(ThemeLoadCallback callback) {
        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.executeLegacy(
            new ThemeCacheLoadTask(this, callback));
    }
    
}
