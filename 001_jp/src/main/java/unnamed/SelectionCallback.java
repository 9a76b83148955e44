package unnamed;

import java.util.List;

/**
 * Gets the items picked in an attachment picker; returns true when the selection was accepted.
 */
public interface SelectionCallback {

    boolean onItemsSelected(List items);
}
