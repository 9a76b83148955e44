/*
 * Maps each message content type to a two-letter wire code and back, and fromCode falls back to
 * UNKNOWN, so lookups never return null.
 */
package jp.quatenex.line.barato.access.remote;

public enum ContentType
{
    TEXT("MT"),
    IMAGE("MI"),
    LOCATION("ML"),
    STICKER("MS"),
    GROUP_INVITE("GI"),
    GROUP_JOIN("GJ"),
    VOIP("CA"),
    VIDEO("MV"),
    AUDIO("MA"),
    GIFT("MG"),
    APP_FRIEND("SA"),
    APP_RECOMMAND("SI"),
    CONTACT("MC"),
    FILE("MF"),
    BOARD_POST("BP"),
    NOTI_CENTER("NE"),
    NEW_GROUP_NOTE_POST("BG"),
    NEW_SINGLE_NOTE_POST("BN"),
    NEW_NOTE_COMMENT("BC"),
    NEW_NOTE_LIKE("BL"),
    NEW_HOME_POST("BH"),
    ALBUM_CREATED("BA"),
    ALBUM_ADD_PHOTO("BT"),
    UNKNOWN("UN");

    public final String code;

    private ContentType(String s)
    {
        code = s;
    }

    /**
     * Scans values() in declaration order. A null or unrecognised code such as "XX" matches no
     * constant and yields UNKNOWN. All codes are distinct, so at most one constant can match.
     */
    public static final ContentType fromCode(String s)
    {
        ContentType acontenttype[] = values();
        int i = acontenttype.length;
        for(int j = 0; j < i; j++)
        {
            ContentType contenttype = acontenttype[j];
            if(contenttype.code.equals(s))
                return contenttype;
        }

        return UNKNOWN;
    }
}
