package unnamed;

import java.io.File;

import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

/**
 * The folders for recorded movies and voice messages, under the app's chat storage root; each is
 * made when missing.
 */
public final class StorageDirs {

    private StorageDirs() {
    }

    public static File getMovieDir() {
        return ChatDirectoryUtils.getVideoDirectory(true);
    }

    public static File getVoiceRoot() {
        File dir = new File(ChatDirectoryUtils.getRootDir(), "voice");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
