/*
 * Cache filter that accepts string keys starting with a given prefix;
 * ProfileImageLoader2.cancelByPrefix uses it.
 */
package unnamed;

final class PrefixFilter implements ItemFilter {
    String prefix;
    
    public PrefixFilter(final String imageUrlPrefix) {
        prefix = imageUrlPrefix;
        
    }

    @Override
    public final boolean accept(final Object key, final Object imageSource) {
        // Keys must be Strings or the cast throws; null keys are rejected.
        final String localPrefix = (String) key;
        return localPrefix != null && localPrefix.startsWith(prefix);
    }
}
