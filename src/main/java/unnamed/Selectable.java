/*
 * Describes a choice source: availability, raw items, current selection and default.
 */
package unnamed;

import java.util.List;

interface Selectable
{
    boolean isAvailable();

    List getItems();

    Object getSelected();

    Object getDefault();
}
