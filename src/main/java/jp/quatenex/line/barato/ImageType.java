/*
 * Kinds of stored images, each with a file-name suffix and a maximum size; only THUMBNAIL sets a
 * size (128), and the others pass -1.
 */
package jp.quatenex.line.barato;

public enum ImageType {
    FULL("", -1), THUMBNAIL(".thumb", 128), PRIVATE(".p", -1), VIDEO_TRANSCODED(".t.mp4", -1), EXTIMAGE("", -1);

    private final String suffix;

    private final float maxSize;

    private int index = 0;

    private ImageType(String suffix, float maxSize) {
        this.suffix = suffix;
        this.maxSize = maxSize;
    }

    public String getSuffix() {
        return suffix;
    }


}
