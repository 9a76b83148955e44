/*
 * Declares the one Thrift field spotNearbyItems, with id 1, and fills a map from field name to
 * constant.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public enum SpotNearbyItemsField {
    SPOT_NEARBY_ITEMS("spotNearbyItems");

    private static final Map byName = new HashMap();
    private final String fieldName;
    private final short thriftId = (short) 1;

    static {
        // Static initialisers run in textual order after the constants are created, so byName
        // already exists when this loop fills it.
        Iterator it = EnumSet.allOf(SpotNearbyItemsField.class).iterator();
        while (it.hasNext()) {
            SpotNearbyItemsField spotNearbyItemsField = (SpotNearbyItemsField) it.next();
            byName.put(spotNearbyItemsField.fieldName, spotNearbyItemsField);
        }
    }

    private SpotNearbyItemsField(String str) {
        this.fieldName = str;
    }
}
