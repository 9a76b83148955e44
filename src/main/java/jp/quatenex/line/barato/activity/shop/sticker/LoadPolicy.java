package jp.quatenex.line.barato.activity.shop.sticker;

/**
 * How a sticker package given to ItemUpdater meets one it already holds: replace it, or keep the
 * held one.
 */
public enum LoadPolicy {
    OVERWRITE,
    IGNORE
}
