/*
 * Lists the scopes a product list can be requested in, each with the key that
 * PurchaseRequestManager sends in getProductList.
 */
package unnamed;

import java.util.Map;

public enum ListScope {

    UNKNOWN(""),
    
    ALL("all"),

    ;

    private final String key;

    private ListScope(final String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
    
    public static ListScope fromKey(final String key) {
        // A null or unmatched key falls back to ALL, but the empty string matches UNKNOWN's key
        // and returns UNKNOWN.
        if (BY_KEY.containsKey(key)) {
            return (ListScope) BY_KEY.get(key);
        } else {
            // if not found, return all
            return ALL;
        }
    }

    private static final Map BY_KEY = new ListScopeMap();
}
