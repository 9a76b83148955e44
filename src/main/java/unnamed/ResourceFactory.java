/*
 * Creates a cache resource for a URL, extra data and request key.
 */
package unnamed;

public interface ResourceFactory {

	public CacheResource createResource(String url, Object extra, ProgressListener key);

}
