/*
 * Pairs SoundPool load completions with waiting loaders through the tracker's pendingLoads map,
 * under the tracker's lock.
 */
package jp.quatenex.line.barato.util;

import android.media.SoundPool;

import java.util.concurrent.CountDownLatch;

final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {

    final SoundLoadTracker owner;

    SoundLoadCompleteListener(SoundLoadTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int id, int status) {
        synchronized (this.owner) {
            CountDownLatch latch = (CountDownLatch) this.owner.pendingLoads.get(id);
            if (latch != null) {
                latch.countDown();
            } else {
                // An early completion leaves a null-valued key, which the loader finds with
                // containsKey and removes instead of waiting.
                this.owner.pendingLoads.put(id, null);
            }
        }
    }
}
