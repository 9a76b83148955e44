package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Writes an object with Java serialization; FileUtils.readObject reads it back.
 */
public final class SerializationUtil {

    private SerializationUtil() {
    }

    /** False when the file could not be written. */
    public static boolean write(String path, Serializable object) {
        ObjectOutputStream out = null;
        FileOutputStream fileOut = null;
        try {
            fileOut = new FileOutputStream(path);
            out = new ObjectOutputStream(fileOut);
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(fileOut);
        }
    }
}
