package unnamed;

/**
 * Marks a sticker image key, which the throttled decoders decode straight from its file; a
 * disabled one is not shown.
 */
public interface DecodeTarget {

    boolean isEnabled();
}
