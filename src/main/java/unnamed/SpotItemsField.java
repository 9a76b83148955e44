/*
 * Names the single Thrift field spotItems and indexes it by field name in a static map.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public enum SpotItemsField {
    SPOT_ITEMS("spotItems");
    
    private static final Map byName;
    private final String fieldName;
    private final short thriftId;
    
    static {
        byName = new HashMap();
        Iterator it = EnumSet.allOf(SpotItemsField.class).iterator();
        while (it.hasNext()) {
            SpotItemsField spotItemsField = (SpotItemsField) it.next();
            byName.put(spotItemsField.fieldName, spotItemsField);
        }
    }
    
    /**
     * Every constant gets id 1 because the constructor takes no id argument.
     */
    private SpotItemsField(String str) {
        this.thriftId = (short) 1;
        this.fieldName = str;
    }
}
