package jp.quatenex.line.barato.customview;

/**
 * Told by CustomScrollView after each change of its scroll position.
 */
public interface OverlayClickListener {
    void onScroll();
}
