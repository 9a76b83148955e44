package unnamed;

import java.io.File;

import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

/**
 * Video files that the app made for one upload, e.g. a transcoded copy, live in the temp
 * directory; the user's own videos live anywhere else.
 */
public final class VideoFiles {
    private VideoFiles() {
    }

    public static boolean isTemporary(File file) {
        if (file == null) {
            return false;
        }
        File temp = ChatDirectoryUtils.getTempDir();
        for (File dir = file.getAbsoluteFile().getParentFile(); dir != null; dir = dir.getParentFile()) {
            if (dir.equals(temp.getAbsoluteFile())) {
                return true;
            }
        }
        return false;
    }
}
