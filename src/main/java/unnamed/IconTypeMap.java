/*
 * Builds a key-to-IconType map from values() in declaration order, so a later constant replaces an
 * earlier one that has the same key.
 */
package unnamed;

import java.util.HashMap;

final class IconTypeMap extends HashMap {
    
    IconTypeMap() {
        IconType[] types;
        final int count = (types = IconType.values()).length;
        for (int index = 0; index < count; index++) {
            final IconType e = types[index];
            put(e.getKey(), e);
        }
    }

}
