/*
 * Hands out one ReentrantLock per key with a reference count, so callers using equal keys share a
 * lock. acquire does not lock it, and each acquire must be paired with a release, which drops the
 * entry when the count reaches zero.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * キーつきロック管理クラス
 * 
 */
public final class KeyedLockPool {

	private final HashMap<Object, LockEntry> locks = new HashMap<>();

	public final synchronized ReentrantLock acquire(final Object id) {
		LockEntry entry = locks.get(id);
		if (null == entry) {
			entry = new LockEntry();
			locks.put(id, entry);
		}
		++entry.refCount;

		return(entry.lock);
	}

	public final synchronized void release(final Object id) {
		LockEntry entry = locks.get(id);
		--entry.refCount;
		if (entry.refCount <= 0) {
			locks.remove(id);
		}
	}
}
