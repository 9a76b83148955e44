package jp.quatenex.line.barato.common.view;

/** Hears a ZoomImageView lay itself out, with the arguments of View.onLayout. */
public interface LayoutChangeListener {
    void onLayoutChanged(boolean changed, int left, int top, int right, int bottom);
}
