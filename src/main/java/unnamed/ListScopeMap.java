/*
 * Builds a key-to-ListScope map from values() while ListScope initializes, giving one entry for
 * each constant.
 */
package unnamed;

import java.util.HashMap;

final class ListScopeMap extends HashMap {
    
    ListScopeMap() {
        ListScope[] types;
        final int count = (types = ListScope.values()).length;
        for (int index = 0; index < count; index++) {
            final ListScope e = types[index];
            put(e.getKey(), e);
        }
    }

}
