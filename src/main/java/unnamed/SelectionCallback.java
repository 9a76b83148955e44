package unnamed;

import java.util.List;

/**
 * Hears the items of a drop on a screen (AttachmentItem: MIME type, address, text) and answers
 * whether it took them.
 */
public interface SelectionCallback {

    boolean onItemsSelected(List items);
}
