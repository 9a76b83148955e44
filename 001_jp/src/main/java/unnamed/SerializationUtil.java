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
        try {
            out = new ObjectOutputStream(new FileOutputStream(path));
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }
}
