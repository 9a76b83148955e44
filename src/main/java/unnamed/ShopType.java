/*
 * Lists the shops with their server keys. fromKey answers UNKNOWN for null or unmatched keys, so
 * fromKey("themeshop") gives THEME but fromKey("theme") gives UNKNOWN.
 */
package unnamed;

import java.util.Map;

public enum ShopType {

    UNKNOWN(""),
    
    STICKER("stickershop"),

    THEME("themeshop"),

    STICON("sticon"),

    ;

    private final String key;

    private ShopType(final String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    public static ShopType fromKey(final String key) {
        if (BY_KEY.containsKey(key)) {
            return (ShopType) BY_KEY.get(key);
        } else {
            return UNKNOWN;
        }
    }

    private static final Map BY_KEY = new ShopTypeMap();
}
