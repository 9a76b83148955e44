package jp.quatenex.line.barato.common.access;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

/**
 * Loads the stored profile picture of a user, its thumbnail when there is one, and hands the
 * bitmap (null when none is stored) to the listener on the main thread.
 */
public final class ProfileThumbnailLoader {
    private static final ProfileThumbnailLoader instance = new ProfileThumbnailLoader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ProfileThumbnailLoader() {
    }

    public static ProfileThumbnailLoader getInstance() {
        return instance;
    }

    /** Decodes on the calling thread, so callers run it off the main thread. */
    public final void load(String mid, final BitmapCallback listener) {
        File file = ChatDirectoryUtils.getProfileImageFile(mid, true);
        if (!file.isFile()) {
            file = ChatDirectoryUtils.getProfileImageFile(mid);
        }
        final Bitmap bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBitmapLoaded(bitmap);
            }
        });
    }
}
