/*
 * Thread-safe LRU map over the linked list and lock inherited from LruCacheBase, with keys found
 * by equals in a linear scan from head. get moves a hit to head. put replaces an existing key's
 * value in place without moving it, or adds a new entry at head and returns the previous value or
 * null.
 */
package unnamed;

/**
 * スレッドセーブなLRUキャッシュ
 * 
 */
public final class LruCache extends LruCacheBase {

	/**
	 * コンストラクタ
	 * 
	 * @param maxEntringCount キャッシュの保存件数
	 */
	public LruCache(final int maxEntringCount) {
		super(maxEntringCount);
	}

	public final Object get(final Object key) {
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

					// 値の参照が発生したので、参照したノードを先頭にします。
					// head以外のエントリの場合のみ、操作する。
					if (target != head) {

						// 参照したノードを抽出し、
						// 参照したノードの前後のノードをリンクする。
						if (target != tail) {
							target.prev.next = target.next;
							target.next.prev = target.prev;
						}
						else {
							target.prev.next = null;
							tail = target.prev;
						}

						// 参照したノードをHeadにします。
						head.prev = target;
						target.next = head;
						target.prev = null;
						head = target;
					}
					break;
				}
				else if (null != target.next) {
					target = target.next;
				}
				else {

					break;
				}
			} while (true);
		}
		finally {
			lock.unlock();
		}

		return(result);
	}

	public final Object put(final Object key, final Object value) {
		Object result = null;

		lock.lock();
		try {

			// キーの存在チェック
			if (null != head) {
				LruEntry target = head;
				do {
					if (target.key.equals(key)) {
						result = target.value;
						target.value = value;
						break;
					}
					else if (null != target.next) {
						target = target.next;
					}
					else {

						break;
					}
				} while (true);
			}

			if (null == result) {

				// 先頭に値を付け加える。
				LruEntry entry = new LruEntry();
				entry.key = key;
				entry.value = value;

				if (null == head) {
					head = entry;
					tail = entry;
				}
				else {
					head.prev = entry;
					entry.next = head;
					head = entry;
				}

				// サイズに応じたキャッシュの削減

				if (size < maxSize) {
					++size;
				}
				else {
					tail = tail.prev;
					tail.next = null;
				}
			}
		}
		finally {
			lock.unlock();
		}

		return(result);
	}

}
