/*
 * Pairs a lock with the number of outstanding acquires for its key.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * ロックとその参照数を束ねたクラス
 * 
 */
final class LockEntry {

	final ReentrantLock lock = new ReentrantLock();

	int refCount = 0;

}
