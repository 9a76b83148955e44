package unnamed;

/** Where a kept content comes from. */
public enum SourceType {
    TALK
}
