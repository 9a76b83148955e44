package jp.quatenex.line.barato.customview.ime;

/**
 * Told by ImeCallbackView the bounds it is laid out in, which shrink while the soft keyboard is
 * shown.
 */
public interface ImeCallback {
    void onKeyboardBoundsChanged(int left, int top, int right, int bottom);
}
