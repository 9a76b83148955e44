/*
 * Indexes each ShopType by its key while ShopType initializes. The four keys are distinct, so each
 * constant has one entry.
 */
package unnamed;

import java.util.HashMap;

final class ShopTypeMap extends HashMap {
    
    ShopTypeMap() {
        ShopType[] types;
        final int count = (types = ShopType.values()).length;
        for (int index = 0; index < count; index++) {
            final ShopType e = types[index];
            put(e.getKey(), e);
        }
    }

}
