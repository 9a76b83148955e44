package unnamed;

/**
 * A category of the sticker shop.
 */
public final class StickerCategory {

    public long id;
    public String title;
    /** How many packages the category holds. */
    public int count;
    /** The category is new to the user. */
    public boolean isNew;

    public StickerCategory() {
    }
}
