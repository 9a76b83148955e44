package unnamed;

import android.view.View;

/**
 * Set as the tag of a cell of the sticker suggestion grid: the cell's view, its position in the
 * row, and the item it shows (a sticker or sticon suggestion, or the grid's add / empty marker).
 */
public final class StickerTag {

    private final View view;
    private final int position;
    private final Object item;

    public StickerTag(View view, int position, Object item) {
        this.view = view;
        this.position = position;
        this.item = item;
    }

    public final View getView() {
        return view;
    }

    public final int getPosition() {
        return position;
    }

    public final Object getItem() {
        return item;
    }
}
