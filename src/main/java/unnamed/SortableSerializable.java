/*
 * Marker type combining Serializable with raw Comparable for types needing both.
 */
package unnamed;

import java.io.Serializable;

public interface SortableSerializable extends Serializable, Comparable {

}
