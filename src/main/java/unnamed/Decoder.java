package unnamed;

import java.io.InputStream;

/**
 * Turns a downloaded file into the object a request asked for.
 */
public interface Decoder {

    /**
     * The result for a key that canHandle accepts, given without reading the file.
     */
    Object getUnsupported();

    /**
     * Whether the key is answered without decoding the file.
     */
    boolean canHandle(Object key);

    Object decode(InputStream stream, Object key);
}
