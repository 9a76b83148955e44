package unnamed;

/**
 * A download whose result is read from the file cache as an open stream rather than decoded.
 */
public interface CacheLoadable extends Download {
}
