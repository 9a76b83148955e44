package jp.quatenex.line.barato;

public enum ImageSize {
    /** オリジナルサイズ */
    FULL(""),
    /** 大サイズ */
    LARGE_THUMBNAIL(".thumb"),
    /** 中サイズ */
    MIDDLE_THUMBNAIL(".thumb"),
    /** 小サイズ */
    SMALL_THUMBNAIL(".thumb");
    
    /**
     * The three thumbnail sizes share one suffix, so the suffix alone cannot tell them apart.
     */
    private final String suffix;
    private ImageSize(final String suffix) {
        this.suffix = suffix;
    }
    
}
