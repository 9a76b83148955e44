package jp.quatenex.line.barato.activity.shop.sticker;

/**
 * The state of a list's footer or "more" row: more can be loaded, a page is loading, or the last
 * load failed and a tap retries it.
 */
public enum StickerLoadState {
    READY,
    LOADING,
    FAIL
}
