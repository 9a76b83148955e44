package unnamed;

/**
 * The versions of the emoticon set a message's emoticons are drawn from; a message records any
 * version newer than the first.
 */
public enum EmoticonVersion {
    V1(1),
    V2(2),
    V3(3);

    private final int version;

    EmoticonVersion(int version) {
        this.version = version;
    }

    public final int getVersion() {
        return version;
    }

    /**
     * The newest set the text draws from: a code of the third emoticon range is V3, of the second
     * V2, and any other text V1.
     */
    public static EmoticonVersion of(CharSequence text) {
        if (text != null) {
            if (StickerManager.patternStickonThree.matcher(text).find()) {
                return V3;
            }
            if (StickerManager.patternStickonTwo.matcher(text).find()) {
                return V2;
            }
        }
        return V1;
    }
}
