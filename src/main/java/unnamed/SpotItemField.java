/*
 * Lists SpotItem's Thrift fields, pairing each with the same wire id used in SpotItem's
 * descriptors and read switch. The static block indexes the constants by field name in byName.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public enum SpotItemField {
    NAME((short) 2, "name"),
    PHONE((short) 3, "phone"),
    CATEGORY((short) 4, "category"),
    MID((short) 5, "mid"),
    COUNTRY_AREA_CODE((short) 6, "countryAreaCode"),
    FREE_PHONE_CALLABLE((short) 10, "freePhoneCallable");
    
    private static final Map byName;
    private final String fieldName;
    /**
     * These ids must stay equal to those in SpotItem's field descriptors.
     */
    private final short thriftId;

    static {
        byName = new HashMap();
        Iterator it = EnumSet.allOf(SpotItemField.class).iterator();
        while (it.hasNext()) {
            SpotItemField spotItemField = (SpotItemField) it.next();
            byName.put(spotItemField.fieldName, spotItemField);
        }
    }
    
    private SpotItemField(short s, String str) {
        this.thriftId = s;
        this.fieldName = str;
    }
}
