package unnamed;

/**
 * The thumbnail sizes that the image servers make; the id names the size in a download URL
 * ("tid"), empty for the original image.
 */
public enum ThumbnailSize {
    DEFAULT_LARGE("large"),
    SMALL("small"),
    IMAGE_152x209("w152h209"),
    IMAGE_208x122("w208h122"),
    IMAGE_208x254("w208h254"),
    IMAGE_296x870("w296h870"),
    IMAGE_308x122("w308h122"),
    IMAGE_310x254("w310h254"),
    IMAGE_320x316("w320h316"),
    IMAGE_414x254("w414h254"),
    IMAGE_460x870("w460h870"),
    IMAGE_620x254("w620h254"),
    IMAGE_1280x1280("w1280h1280"),
    IMAGE_ORIGINAL("");

    private final String id;

    private ThumbnailSize(String id) {
        this.id = id;
    }

    public final String getId() {
        return id;
    }
}
