package jp.quatenex.line.barato.common.view;

/** Hears a tap on a ZoomImageView that was not the first half of a double tap. */
public interface OnSingleTapConfirmedListener {
    void onSingleTapConfirmed();
}
