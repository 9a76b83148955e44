package unnamed;

/**
 * Plain holder of two strings, both null until assigned.
 */
public final class TextPair {
    public String title;
    public String subtitle;
}
