/*
 * Read-only access to a list of items, the current selection, and whether any items exist.
 */
package unnamed;

import java.util.List;

interface ItemSource
{
    boolean hasItems();
    
    List getItems();
    
    Object getSelection();
}
