package unnamed;

/**
 * What a list of recently used items holds.
 */
public enum HistoryType {
    STICKER
}
