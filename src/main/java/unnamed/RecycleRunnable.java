/*
 * Polls BitmapRecycler's reference queue without blocking and recycles every bitmap that is still
 * held and not yet recycled. When the queue is empty it clears the owner's cleanerThread under the
 * owner's lock, so startCleaner can launch another run.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;

import jp.quatenex.line.barato.util.AppMarker;

final class RecycleRunnable implements Runnable, AppMarker {
    final BitmapRecycler owner;

    RecycleRunnable(BitmapRecycler recycler) {
        this.owner = recycler;
    }

    public final void run() {
        try {
            while (true) {
                Reference ref = BitmapRecycler.referenceQueue.poll();
                if (ref == null) {
                    break;
                }
                // References cleared by the collector return null and are skipped. References that
                // were enqueued directly still hold their bitmap.
                Bitmap bitmap = (Bitmap) ref.get();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } finally {
            synchronized(owner) {
                owner.cleanerThread = null;
            }
        }
    }
}
