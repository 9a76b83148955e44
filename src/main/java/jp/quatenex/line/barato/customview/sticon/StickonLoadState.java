/*
 * States a sticon can be in when StickonTextWatcher builds its span.
 */
package jp.quatenex.line.barato.customview.sticon;

enum StickonLoadState {
    LOADING,
    LOADED,
    FAILED
}
