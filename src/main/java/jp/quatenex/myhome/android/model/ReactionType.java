package jp.quatenex.myhome.android.model;

public enum ReactionType {

    FAVOURITE("1001", R.drawable.like3_top_normal, R.id.line_appcore_myhome_content_action_favorite),
    
    HILARIOUS("1002", R.drawable.like3_top_surprised, R.id.line_appcore_myhome_content_action_hilarious),
    
    GREAT("1003", R.drawable.like3_top_love, R.id.line_appcore_myhome_content_action_great),
    
    ENVIOUS("1004", R.drawable.like3_top_fighting, R.id.line_appcore_myhome_content_action_enviuos),
    
    SHOCKED("1005", R.drawable.like3_top_shocked, R.id.line_appcore_myhome_content_action_shocked),
    
    SAD("1006", R.drawable.like3_top_sad, R.id.line_appcore_myhome_content_action_sad),
    
    /**
     * Empty code and zero resources. Both lookups return this constant when nothing matches.
     */
    UNDEFINED("", 0, 0);

    public final String code;
    
    public final int iconRes;
    
    /** The id of the reaction's icon in the like popup (LikeMenuPopup), which it is found by. */
    public final int stringRes;
    
    private ReactionType(String code, int iconRes, int stringRes) {
        this.code = code;
        this.iconRes = iconRes;
        this.stringRes = stringRes;
    }
    
    public static ReactionType fromCode(String code) {
        for (ReactionType type : values()) {
            // The match is exact and case-sensitive. A null code matches nothing and yields
            // UNDEFINED.
            if (type.code.equals(code)) return type;
        }
        
        return UNDEFINED;
    }
    
    /**
     * Returns the first constant in declaration order with that icon id. Passing 0 returns
     * UNDEFINED.
     */
    public static ReactionType fromStringRes(int stringRes) {
        for (ReactionType type : values()) {
            if (type.stringRes == stringRes) return type;
        }
        
        return UNDEFINED;
    }
    
}
