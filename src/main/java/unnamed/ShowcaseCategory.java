package unnamed;

/** Whose products a showcase holds; GENERAL is the whole shop. */
public enum ShowcaseCategory {
    GENERAL("general");

    private final String key;

    private ShowcaseCategory(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}
