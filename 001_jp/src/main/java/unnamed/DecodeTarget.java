package unnamed;

/**
 * Marks an image key that names a local file, which ThrottledDecoder decodes straight from its
 * path.
 */
public interface DecodeTarget {
}
