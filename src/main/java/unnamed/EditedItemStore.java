package unnamed;

import java.util.Collection;

import jp.quatenex.gallery.android.media.MediaItem;
import jp.quatenex.gallery.android.media.MediaSet;

/**
 * The gallery session's edited pictures ("editedItems" in the ServiceLocator store): an edited
 * item stands in for the picture with the same id when the picks are returned.
 */
public final class EditedItemStore {

    private EditedItemStore() {
    }

    private static MediaSet items() {
        return (MediaSet) ServiceLocator.getInstance().get("editedItems", MediaSet.class);
    }

    /** Replaces the edited items; null forgets them all. */
    public static void setItems(Collection edited) {
        items().setItems(edited);
    }

    /** Keeps item as the edited version of its picture. */
    public static void update(MediaItem item) {
        MediaSet set = items();
        synchronized (set) {
            set.remove(item.id);
            set.add(item);
        }
    }

    /** The edited version of item's picture, or item itself. */
    public static MediaItem getEdited(MediaItem item) {
        MediaSet set = items();
        synchronized (set) {
            for (Object o : set.getItems()) {
                if (((MediaItem) o).id == item.id) {
                    return (MediaItem) o;
                }
            }
        }
        return item;
    }
}
