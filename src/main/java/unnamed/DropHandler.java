package unnamed;

import java.util.List;

/**
 * Gets the items dropped on a view (DroppedItem entries: content URIs with their type, or text)
 * and says whether it took them.
 */
interface DropHandler {
    boolean onDrop(List droppedItems);
}
