package unnamed;

/**
 * What a list of recently used items holds: stickers, emoticons or face texts.
 */
public enum HistoryType {
    STICKER,
    STICON,
    KAOMOJI
}
