package jp.quatenex.line.barato.customview;

/**
 * Hears a list row being dragged: where the drag started and where the row was dropped.
 */
public interface MoveModeListener {
    void onMoveStart(int position);

    void onMoveEnd(int position);
}
