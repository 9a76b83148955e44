package jp.quatenex.line.barato.customview;

/**
 * Told when the grid's sticker preview has closed, so that the owner can bring its package list up
 * to date.
 */
public interface OnDeletePackageListener {
    void onPreviewClosed();
}
