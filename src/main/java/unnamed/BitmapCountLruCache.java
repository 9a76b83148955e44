/*
 * Memory cache built with max size 8, backing the main sticker store.
 */
package unnamed;

final class BitmapCountLruCache extends MemoryCache {

    BitmapCountLruCache() {
        super(8);
    }

}
