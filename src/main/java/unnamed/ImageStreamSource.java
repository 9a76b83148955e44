/*
 * Supplies an image stream; CaptureController opens it again after the bounds-only pass.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;

public interface ImageStreamSource {
    InputStream openStream() throws FileNotFoundException;
}
