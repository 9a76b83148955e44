/*
 * Maps product kinds to their server keys. fromKey looks the key up in BY_KEY and answers UNKNOWN
 * for null or unmatched input, so fromKey("theme") gives THEME.
 */
package unnamed;

import java.util.Map;

public enum ProductType {
    
    UNKNOWN(""),
    
    STICKER("sticker"),
    
    THEME("theme"),
    
    STICON("sticon"),
    
    ;
    
    private final String key;
    
    private ProductType(final String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
    
    public static ProductType fromKey(final String key) {
        if (BY_KEY.containsKey(key)) {
            return (ProductType) BY_KEY.get(key);
        } else {
            return UNKNOWN;
        }
    }

    private static final Map BY_KEY = new ProductTypeMap();
}
