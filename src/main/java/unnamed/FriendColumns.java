package unnamed;

/**
 * The columns of sns_friends, the friends that the user's SNS accounts have: which platform the row
 * belongs to, the friend's user id there, the name, the mid of the contact the friend is on this
 * app (null while the friend is not), the sort key and when the row was written.
 */
public enum FriendColumns {
    OWNER("sns_id_type", "INTEGER NOT NULL"),
    USER_ID("sns_user_id", "TEXT NOT NULL"),
    CACHED_NAME("name", "TEXT"),
    CONTACT_MID("contact_mid", "TEXT"),
    SORT_KEY("sort_key", "TEXT"),
    TIMESTAMP("updated_time", "INTEGER");

    public static final String TABLE = "sns_friends";

    public final String name;
    private final String type;

    private FriendColumns(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /** The columns for a SELECT, in declaration order. */
    public static String projection() {
        StringBuilder sb = new StringBuilder();
        for (FriendColumns column : values()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(column.name);
        }
        return sb.toString();
    }

    /** The table, with one row per platform and friend. */
    public static DbTable table() {
        StringBuilder sb = new StringBuilder("CREATE TABLE ").append(TABLE).append(" (");
        for (FriendColumns column : values()) {
            sb.append(column.name).append(' ').append(column.type).append(", ");
        }
        sb.append("PRIMARY KEY (").append(OWNER.name).append(", ").append(USER_ID.name).append("))");
        return new DbTable(TABLE, sb.toString());
    }
}
