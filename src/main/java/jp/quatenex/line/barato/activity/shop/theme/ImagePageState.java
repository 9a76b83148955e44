/*
 * Display phases of one image viewer page, applied through ImagePageHolder.setState by the image
 * load listeners.
 */
package jp.quatenex.line.barato.activity.shop.theme;

enum ImagePageState {

    INIT, ORIGINAL_LOADING, ORIGINAL_DOWNLOADING,
    ORIGINAL_LOADING_FAIL, ORIGINAL_DOWNLOADING_FAIL,
    ORIGINAL_COMPLETE;

    private ImagePageState()
    {
    }
}
