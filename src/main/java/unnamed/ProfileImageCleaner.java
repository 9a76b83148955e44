package unnamed;

import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

/** Deletes the profile image files that a user or group keeps in the app's own storage and on external storage, and the pictures loaded from them. */
public final class ProfileImageCleaner {
    private ProfileImageCleaner() {
    }

    public static void clean(String mid) {
        ChatDirectoryUtils.clearProfileFiles(false, mid, true);
        ChatDirectoryUtils.clearProfileFiles(true, mid, true);
        ProfileImageLoader2.cancelByPrefix(mid);
    }
}
