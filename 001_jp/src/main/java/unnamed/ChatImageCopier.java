package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps chat images for the album screens: the list of items is written to the file at path
 * (AlbumCacheDir.getGroupDir), where the album maker reads it back.
 */
public final class ChatImageCopier {

    private ChatImageCopier() {
    }

    /** False when the list could not be written. */
    public static boolean copyImages(String path, List images) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(path));
            out.writeObject(new ArrayList(images));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }
}
