/*
 * Tracks ImageBatchLoader tasks per integer key and hands them to one executor. enqueue lets
 * several loaders for the same key sit together in a pending list. submit keeps at most one loader
 * per key and cancels the earlier loader if it has not finished. Within this class, both maps are
 * read and changed only under the instance lock. onTaskFinished takes a loader out of both maps,
 * and the queue calls it itself when the executor refuses a task. cancel copies every loader for a
 * key and cancels each one outside the lock.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class RequestQueue {
	/**
	 * Maps a key to a List of loaders added by enqueue; the key is dropped once its list is empty.
	 */
	final SparseArray pendingByKey = new SparseArray();
	/**
	 * Maps a key to the one current loader stored by submit.
	 */
	final SparseArray runningByKey = new SparseArray();
	private final Executor executor = ThreadPoolManager.newLimitedExecutorCompat(5);

	protected RequestQueue() {
	}

	public final void enqueue(int key, List req, ImageBatchCallback callback) {
		ImageBatchLoader loader;
		synchronized (this) {
			List loaders = (List)this.pendingByKey.get(key);
			if (loaders == null) {
				loaders = new ArrayList();
				this.pendingByKey.put(key, loaders);
			}

			loader = new ImageBatchLoader(this, key, req, callback);
			loaders.add(loader);
		}

		try {
			this.executor.execute(loader);
		} catch (Throwable e) {
			// If execute throws, the loader will never run, so it is taken out of the maps right
			// away instead of staying registered.
			this.onTaskFinished(key, loader);
		}

	}

	public final void submit(int key, List req, ImageBatchCallback callback) {
		ImageBatchLoader loader;
		synchronized (this) {
			// a newer request replaces the one still running for this key
			loader = (ImageBatchLoader)this.runningByKey.get(key);
			// A loader that has already finished is left alone; only one still running is
			// cancelled before the new loader takes its slot.
			if (loader != null && !loader.finished) {
				loader.cancel();
			}

			loader = new ImageBatchLoader(this, key, req, callback);
			this.runningByKey.put(key, loader);
		}

		try {
			this.executor.execute(loader);
		} catch (Throwable e) {
			this.onTaskFinished(key, loader);
		}

	}

	final void onTaskFinished(int key, ImageBatchLoader loader) {
		synchronized (this) {
			// This is an identity check: if an older, replaced loader finishes after submit stored
			// a newer one, the newer entry stays.
			if (this.runningByKey.get(key) == loader) {
				this.runningByKey.remove(key);
			}
			List pendingLoaders = (List)this.pendingByKey.get(key);
			if (pendingLoaders != null) {
				// The key's list is removed when it was already empty or this removal emptied it;
				// e.g. with two pending loaders, one finishing leaves the key with one.
				if (pendingLoaders.size() > 0) {
					pendingLoaders.remove(loader);
					if (pendingLoaders.size() != 0) {
						return;
					}
				}

				this.pendingByKey.remove(key);
			}

		}
	}

	public final void cancel(int key) {
		// getTasks copies the loaders under the lock, so cancel() on each one runs without holding
		// it.
		Iterator iterator = this.getTasks(key).iterator();

		while(iterator.hasNext()) {
			ImageBatchLoader loader = (ImageBatchLoader)iterator.next();
			if (loader != null) {
				loader.cancel();
			}
		}

	}

	private List getTasks(int key) {
		ArrayList result = new ArrayList();
		synchronized (this) {
			List pendingLoaders = (List)this.pendingByKey.get(key);
			if (pendingLoaders != null) {
				result.addAll(pendingLoaders);
			}

			ImageBatchLoader running = (ImageBatchLoader)this.runningByKey.get(key);
			if (running != null) {
				result.add(running);
			}

			return result;
		}
	}
}
