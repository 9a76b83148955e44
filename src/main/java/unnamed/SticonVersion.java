package unnamed;

/**
 * The generation of the sticon markup found in a text, from the oldest form (V1) to the one that
 * holds several sticons (V4); StickerManager.getStickerVersion picks the newest present.
 */
public enum SticonVersion {
    V1,
    V2,
    V3,
    V4
}
