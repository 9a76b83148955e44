package jp.quatenex.line.barato.common.access;

import android.graphics.Bitmap;

/**
 * Gets the profile thumbnail that ProfileThumbnailLoader loaded.
 */
public interface ThumbnailListener {
    void onThumbnailLoaded(Bitmap bitmap);
}
