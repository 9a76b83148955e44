package unnamed;

/**
 * JPEG quality of the photos an album upload sends: MID with the normal image setting, LOW with
 * the small one.
 */
public enum ImageQuality {
    MID(80),
    LOW(50);

    private final int quality;

    ImageQuality(int quality) {
        this.quality = quality;
    }

    /** JPEG quality, 0 to 100. */
    public int getQuality() {
        return quality;
    }
}
