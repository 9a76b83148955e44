/*
 * Node of the doubly linked list that LruCache keeps, linked through prev and next.
 */
package unnamed;

/**
 * LRUのエントリ
 * 
 */
public final class LruEntry {

	Object key;
	Object value;

	LruEntry prev;
	LruEntry next;

	protected LruEntry() {
		super();
	}

}
