package jp.quatenex.line.barato.activity.shop.theme;

/** Where the image of one theme preview is: loading, shown, or failed. */
enum PreviewLoadState {
    LOADING,
    COMPLETE,
    FAIL
}
