/*
 * A checked exception signalling that an image was dropped from the cache to make room for a newer
 * request.
 */
package jp.quatenex.toybox.drawablefactory;

public class CacheRemovedException extends Exception {

    private static final long serialVersionUID = 158912519l;

	public CacheRemovedException() {
	    super("Removed from cache by new request bitmap. If this image must showing. Then, make cache size bigger.");
	}
}
