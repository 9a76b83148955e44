/*
 * Selects the footer row shown after the posts: empty notice, read-more row or retry row.
 */
package unnamed;

public enum FooterState
{
    EMPTY,
    MORE,
    ERROR
}
