/*
 * Accepts a first argument that is a non-null String starting with prefix. The second argument is
 * ignored, and a non-String first argument throws ClassCastException.
 */
package unnamed;

final class PrefixMatcher
    implements ItemFilter
{

    String prefix;

    @Override
    public final boolean accept(Object obj, Object obj1)
    {
        obj = (String)obj;
        return obj != null && ((String) (obj)).startsWith(prefix);
    }

    public PrefixMatcher(String prefix)
    {
        this.prefix = prefix;
    }
}
