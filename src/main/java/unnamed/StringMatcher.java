package unnamed;

/**
 * Interface for a string matcher usage
 */
public interface StringMatcher
{
    /**
     * Determines whether or not the current <code>String</code> matches.
     *
     * @param s The current <code>String</code> being compared for matching
     *
     * @return <code>true</code> if the current <code>String</code> matches, and
     *         <code>false</code> otherwise.
     */
    boolean matches(String s);
}
