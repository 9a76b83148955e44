package unnamed;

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
        return SerializationUtil.write(path, new ArrayList(images));
    }
}
