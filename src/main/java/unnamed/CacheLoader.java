/*
 * Fills a SticonCache on an executor thread. It builds the code-to-resource-id map once, reads
 * info and path arrays from the main database, then releases the cache's loaded latch so callers
 * waiting in awaitLoaded continue.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.CountDownLatch;

final class CacheLoader
  implements Runnable
{
  final SticonCache cache;

  CacheLoader(SticonCache cache)
  {
    this.cache = cache;
  }

  @Override
  public final void run() {
    try {
      if (this.cache.resourceIds == null)
      {
        this.cache.resourceIds = SticonCache.buildResourceIdMap();
      }
      SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
      // A failure while reading infos is swallowed so that paths are still read; infos then keeps
      // its previous value.
      try {
        this.cache.infos = SticonCache.readInfos(database);
      } catch (Throwable ignored) {
      }
      this.cache.paths = SticonCache.readPaths(database);
    } catch (Throwable ignored) {
      // The error path releases the latch too, so a failed load doesn't hold readers past their
      // 200 ms wait.
      if (this.cache.loaded != null) {
        CountDownLatch latch = this.cache.loaded;
        // Clearing the field before countDown makes later awaitLoaded calls skip waiting.
        this.cache.loaded = null;
        if (latch != null) {
          latch.countDown();
          return;
        }
      }
      return;
    }
    if (this.cache.loaded != null) {
      CountDownLatch latch = this.cache.loaded;
      this.cache.loaded = null;
      if (latch != null) {
        latch.countDown();
      }
    }
  }
}
