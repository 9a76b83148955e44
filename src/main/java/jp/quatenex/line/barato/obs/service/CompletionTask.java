/*
 * Runs on ContentLoader's executor to update the waiting and active sets after a new request or a
 * finished load. It first adds a new request to the waiting set, then records the outcome of a
 * finished entry and updates the failure streak. Last, when no load is active and the device and
 * app conditions allow it, it moves the most recently queued entry to the active set and starts it
 * through startLoad. All the state it reads and changes lives on the owning ContentLoader, so each
 * run sees what earlier runs left.
 */
package jp.quatenex.line.barato.obs.service;

import android.os.Environment;

import java.io.File;
import java.io.InterruptedIOException;
import java.util.Iterator;

import jp.quatenex.line.barato.common.CommonInitializer;
import jp.quatenex.line.barato.util.SafeRunnable;

import unnamed.AuthRequestChecker;
import unnamed.CancelledException2;
import unnamed.DiskSpace;
import unnamed.StorageUtils;

final class CompletionTask extends SafeRunnable {
    final ContentLoader owner;
    final CacheEntry requested;
    final CacheEntry finished;
    final Throwable error;

    CompletionTask(ContentLoader owner, CacheEntry request, CacheEntry finished, Throwable error) {
        this.owner = owner;
        this.requested = request;
        this.finished = finished;
        this.error = error;
    }

    @Override
    protected final void doRun() {
        // A request that is already waiting or active under the same cacheKey is dropped, so
        // repeated requests for one URL are queued only once.
        if (this.requested != null && !this.owner.activeEntries.contains(this.requested) && !this.owner.waitingEntries.contains(this.requested)) {
            this.owner.waitingEntries.add(this.requested);
            // The set holds at most 20 entries. LinkedHashSet iterates in insertion order, so the
            // element removed is the oldest: adding a 21st request drops the earliest one.
            if (this.owner.waitingEntries.size() > 20) {
                Iterator iter = this.owner.waitingEntries.iterator();
                if (iter.hasNext()) {
                    iter.next();
                    iter.remove();
                }

            }
        }
        if (this.finished != null) {
            boolean cancelled = false;
            // Cancellation and interrupted I/O count as cancelled rather than failed.
            if (this.error != null && (this.error instanceof CancelledException2 || this.error instanceof InterruptedIOException)) {
                cancelled = true;
            }
            // An entry paused by pauseLargeLoads stays in the active set. Clearing deferred marks
            // its cancellation as handled, so resumePausedLoads may restart it.
            if (this.finished.queued && cancelled) {
                this.finished.deferred = false;
                return;
            }

            this.finished.finished = true;
            // A real error lengthens the failure streak; success or cancellation resets it to
            // zero.
            if (this.error != null && !cancelled) {
                this.owner.failureCount++;
            } else {
                this.owner.failureCount = 0;
            }
            if (this.owner.activeEntries.contains(this.finished)) {
                this.owner.activeEntries.remove(this.finished);
            }
            // While the streak is above zero, a completion starts no new load. A run with no
            // finished entry, as posted by requestLoad or resumePausedLoads, skips this check and
            // can still start one.
            if (this.owner.failureCount > 0) {
                return;
            }
        }
        // A new load starts only when something is waiting and nothing is active.
        if (this.owner.waitingEntries.size() != 0 && this.owner.activeEntries.size() <= 0) {
            // Despite its name, this flag ends true only when a load may start. That needs the
            // network on, the loader neither suspended nor blocked, the app not active and
            // AuthRequestChecker available. The network type must be nonzero and either 2 or not
            // reported as Wi-Fi by isWifi, and enough storage must be free.
            boolean suspended = false;
            if (!ContentLoader.isNetworkOn()) {
                suspended = false;
            } else if (this.owner.suspended) {
                suspended = false;
            } else if (this.owner.blocked) {
                suspended = false;
            } else if (ContentLoader.isAppActive()) {
                suspended = false;
            } else {
                suspended = true;
                if (!AuthRequestChecker.isAvailable(CommonInitializer.getContext())) {
                    suspended = false;
                } else {
                    int networkType = ContentLoader.getNetworkType();
                    if (networkType == 0) {
                        suspended = false;
                    } else if (networkType != 2 && AuthRequestChecker.isWifi()) {
                        suspended = false;
                    }
                }

                if (!suspended) {
                    suspended = false;
                } else {
                    String path = "";
                    // Free space is measured on external storage when it is available.
                    if (StorageUtils.isExternalAvailable()) {
                        File stor = Environment.getExternalStorageDirectory();
                        path = stor.getAbsolutePath();
                    }

                    // Requires at least 10 MB of free storage.
                    long free = DiskSpace.getFreeSpace(path, false);
                    suspended = free >= 10485760L;
                }
            }
            if (!suspended) return;

            // Takes the most recently queued entry.
            Iterator iter = this.owner.waitingEntries.iterator();
            Object newest = null;

            while (iter.hasNext()) {
                newest = iter.next();
            }

            // After the loop, the iterator's last returned element is the newest entry, so remove
            // deletes exactly that one.
            if (newest != null) {
                iter.remove();
            }

            CacheEntry entry = (CacheEntry) newest;
            if (entry != null) {
                // Adding the entry to the active set first means later completions see a load in
                // progress and start nothing more until it is removed.
                this.owner.activeEntries.add(entry);
                this.owner.startLoad(entry, new RequestCallback(this, entry));
            }
        }

    }
}
