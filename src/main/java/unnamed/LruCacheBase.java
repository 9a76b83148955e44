/*
 * Holds the doubly linked list, entry count and capacity shared with LruCache. get, put and remove
 * change head, tail and size only while holding lock. remove unlinks the first entry whose key
 * equals the argument and returns its value, or returns null when the list is empty or no key
 * matches.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * LRUキャッシュの基本実装
 * 
 */
class LruCacheBase {

	/**
	 * 最大件数
	 */
	protected final int maxSize;

	/**
	 * エントリーの件数
	 */
	protected int size;

	/**
	 * 先頭のエントリへの参照
	 */
	protected LruEntry head;

	/**
	 * 末尾のエントリへの参照
	 */
	protected LruEntry tail;

	/**
	 * ロックオブジェクト
	 */
	protected final ReentrantLock lock = new ReentrantLock();

	/**
	 * コンストラクタ
	 * 
	 * @param maxSize キャッシュの保存件数
	 */
	protected LruCacheBase(final int maxSize) {
		super();
		this.maxSize = maxSize;
	}

	public final Object remove(final Object key) {
		Object result = null;

		lock.lock();
		try {
			if (null == head) {

				return(null);
			}

			// キーの存在チェック
			LruEntry target = head;
			do {
				if (target.key.equals(key)) {
					result = target.value;
				}
				else if (null != target.next) {
					target = target.next;
					continue;
				}
				else {

					return(null);
				}

				// ノードを削除する。
				if (null == target.prev) {
					if (null == target.next) {
						tail = null;
						head = null;
					}
					else {

						// 削除対象の次のノードをHeadにする。
						head = target.next;
						head.prev = null;
					}
				}
				else {
					if (null == target.next) {

						// 削除対象の前のノードを末尾にします。
						tail = target.prev;
						tail.next = null;
					}
					else {

						// 削除対象の前後のノードをリンクする。
						target.prev.next = target.next;
						target.next.prev = target.prev;
					}
				}
				--size;

				break;
			} while (true);

			return(result);
		}
		finally {
			lock.unlock();
		}

	}

}
