/*
 * Computes the pixel size of a sticon for a given line height and caches it per height. Both image
 * and placeholder spans take their size from here.
 */
package jp.quatenex.line.barato.customview.sticon;

import android.util.SparseIntArray;

import unnamed.DisplayUtils;

public class StickonSizes {
    /**
     * Keyed by line height in pixels. A lookup default of -1 means the entry is missing, since
     * stored sizes are never below the minimum.
     */
    private static SparseIntArray sizeCache = new SparseIntArray();
    private static final int minimumSize = DisplayUtils.dpToPx(15.0f);

    public static final synchronized int getAdjustedSize(int lineHeight) {
        int cached = sizeCache.get(lineHeight, -1);
        if (cached > 0) {
            return cached;
        }
        synchronized (StickonSizes.class) {
            int cachedInLock = sizeCache.get(lineHeight, -1);
            if (cachedInLock > 0) {
                return cachedInLock;
            }
            // Line heights close to 20.5dp get enlarged; the result never drops below the minimum size
            float distance = Math.abs(20.5f - DisplayUtils.pxToDp(lineHeight));
            // The bonus falls linearly from 3.5dp at a 20.5dp line height to 0 at 9dp away, since
            // 0.3888889 is 3.5/9. A 25.5dp line gains about 1.56dp, and a line of 30dp or more
            // gains nothing.
            int size = ((double) distance) < 9.0d ? DisplayUtils.dpToPx(3.5f - (distance * 0.3888889f)) + lineHeight : lineHeight;
            if (size < minimumSize) {
                size = minimumSize;
            }
            sizeCache.put(lineHeight, size);
            return size;
        }
    }
}
