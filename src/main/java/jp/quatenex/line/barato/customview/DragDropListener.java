package jp.quatenex.line.barato.customview;

/** Hears a row of a reorderable list picked up at one position and dropped at another. */
public interface DragDropListener {
    void onDragStart(int position);

    void onDrop(int position);
}
