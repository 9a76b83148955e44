package unnamed;

/**
 * Builds the query string that an API request appends to its path.
 */
interface QueryProvider {
    String getQuery();
}
