/*
 * Reads one dimension resource in pixels once and caches it. Zero means not yet read, so a
 * dimension of zero is reread on each call.
 */
package jp.quatenex.line.barato.customview.thumbnail;

import jp.quatenex.line.barato.ApplicationHolder;

public final class ThumbDimens {

    private static int cachedSize;

    public static int getThumbSize() {
        if (cachedSize == 0) {
            // dimension resource id
            cachedSize = ApplicationHolder.getApplication().getResources().getDimensionPixelSize(2131362017);
        }
        return cachedSize;
    }
}
