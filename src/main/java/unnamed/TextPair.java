package unnamed;

/**
 * A spot search by text: what is searched for and where; both null until assigned.
 */
public final class TextPair {
    public String query;
    public String scope;
}
