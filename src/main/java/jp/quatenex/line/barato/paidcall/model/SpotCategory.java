/*
 * Lists spot categories, each with a name, a numeric code and an icon resource; ALL uses code
 * 10000 and shares OTHER's icon. Names resolve through a map built once at class load. Codes
 * arrive as decimal text and are matched by scanning every constant.
 */
package jp.quatenex.line.barato.paidcall.model;

import java.util.HashMap;

import unnamed.DrawableIds;

public enum SpotCategory {
    GOURMET("GOURMET", 1, DrawableIds.linecall_spotdb_icon03_food),
    BEAUTY("BEAUTY", 2, DrawableIds.linecall_spotdb_icon03_beauty),
    TRAVEL("TRAVEL", 3, DrawableIds.linecall_spotdb_icon03_travel),
    SHOPPING("SHOPPING", 4, DrawableIds.linecall_spotdb_icon03_shopping),
    ENTERTAINMENT("ENTERTAINMENT", 5, DrawableIds.linecall_spotdb_icon03_enter),
    SPORTS("SPORTS", 6, DrawableIds.linecall_spotdb_icon03_sports),
    TRANSPORT("TRANSPORT", 7, DrawableIds.linecall_spotdb_icon03_traffic),
    LIFE("LIFE", 8, DrawableIds.linecall_spotdb_icon03_life),
    HOSPITAL("HOSPITAL", 9, DrawableIds.linecall_spotdb_icon03_hospital),
    FINANCE("FINANCE", 10, DrawableIds.linecall_spotdb_icon03_bank),
    EDUCATION("EDUCATION", 11, DrawableIds.linecall_spotdb_icon03_school),
    OTHER("OTHER", 12, DrawableIds.linecall_spotdb_icon03_etc),
    ALL("ALL", 10000, DrawableIds.linecall_spotdb_icon03_etc)
    ;
    
    private String name;
    private int code;
    private int iconResId;

    private SpotCategory(String name, int code, int iconResId) {
        this.name = name;
        this.code = code;
        this.iconResId = iconResId;
    }
    
    /**
     * Filled by the static block below, which runs after the enum constants exist, so values()
     * already holds every category.
     */
    private static final HashMap<String, SpotCategory> lookup = 
        new HashMap<String, SpotCategory>();     
    
    static {
        for (SpotCategory e : SpotCategory.values()) {
            lookup.put(e.getName(), e);
         }
    }

    public final String getName() {
        return name;
    }

    public final int getCode() {
        return code;
    }

    public final int getIconResId() {
        return iconResId;
    }

    /**
     * Matches the name exactly and is case-sensitive, so "gourmet" gives null.
     */
    public static SpotCategory fromName(String name) {
        return lookup.get(name);
    }

    /**
     * The category with this code (its decimal text, as screens pass it on), or null.
     */
    public static SpotCategory fromCode(String code) {
        // Compares against each code's decimal text, so "5" finds ENTERTAINMENT, while "05", " 5"
        // or null find nothing.
        for (SpotCategory e : values()) {
            if (String.valueOf(e.code).equals(code)) {
                return e;
            }
        }
        return null;
    }
}
