package jp.quatenex.line.barato.activity.shop.sticker;

/**
 * The row buttons of the editable sticker list: delete the row's package, or start dragging the
 * row to a new place.
 */
public interface ItemActionCallback {
    void onDelete(int position);

    void onStartMove(int position);
}
