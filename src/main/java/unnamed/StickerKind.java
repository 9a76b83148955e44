/*
 * Gives each sticker kind a fixed id from 1 to 4, which getValue returns.
 */
package unnamed;

public enum StickerKind {
    EMOTICON(1),
    STICKER(2),
    KAOMOJI(3),
    STICON(4);

    private final int id;

    StickerKind(int id) {
        this.id = id;
    }

    public final int getValue() {
        return this.id;
    }
}
