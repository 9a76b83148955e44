package unnamed;

/**
 * Where the user asked to retry a failed search: the empty-result area or an error row.
 */
public enum ErrorSource {
    FROM_EMPTY,
    FROM_ROW;
}
