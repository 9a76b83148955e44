/*
 * Lists two Thrift fields, spotItem with id 2 and location with id 11, and maps each field name to
 * its constant.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public enum SpotResultField {
    SPOT_ITEM((short) 2, "spotItem"),
    LOCATION((short) 11, "location");

    private static final Map byName = new HashMap();
    private final String fieldName;
    private final short thriftId;

    static {
        // byName is initialised in its declaration, which runs before this block, so the map
        // exists before the loop fills it.
        Iterator it = EnumSet.allOf(SpotResultField.class).iterator();
        while (it.hasNext()) {
            SpotResultField spotResultField = (SpotResultField) it.next();
            byName.put(spotResultField.fieldName, spotResultField);
        }
    }

    private SpotResultField(short s, String str) {
        this.thriftId = s;
        this.fieldName = str;
    }
}
