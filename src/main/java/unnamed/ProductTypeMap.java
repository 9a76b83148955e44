/*
 * Fills a key-to-ProductType map from values() while ProductType initializes. The keys are
 * distinct, so each constant gets its own entry.
 */
package unnamed;

import java.util.HashMap;

final class ProductTypeMap extends HashMap {
    
    ProductTypeMap() {
        ProductType[] types;
        final int count = (types = ProductType.values()).length;
        for (int index = 0; index < count; index++) {
            final ProductType e = types[index];
            put(e.getKey(), e);
        }
    }

}
