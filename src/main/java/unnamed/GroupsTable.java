/*
 * Holds raw SQL for the groups table, keyed by id, and four indexes that each start with status,
 * and passes them to DbTable.
 */
package unnamed;

public final class GroupsTable extends DbTable {
    /**
     * prevented_joinby_ticket and favorite_timestamp default to 0 when an insert omits them, while
     * created_time must be given because it is NOT NULL.
     */
    public static final String createSql4 = new StringBuilder("CREATE TABLE groups (id TEXT PRIMARY KEY, name TEXT, picture_status TEXT, creator TEXT, status INTEGER, is_first INTEGER, display_type INTEGER, accepted_invitation_time INTEGER, highlight_time INTEGER, updated_time INTEGER, created_time INTEGER NOT NULL, prevented_joinby_ticket INTEGER DEFAULT 0, invitation_ticket TEXT, favorite_timestamp INTEGER DEFAULT 0)").toString();
    public static final String statusDisplayTypeIndexSql = "CREATE INDEX IDX_GROUPS_STATUS_DISPLAY_TYPE_NAME_NOCASE ON groups (status, display_type, name collate nocase asc)";
    public static final String statusIsFirstIndexSql = "CREATE INDEX IDX_GROUPS_STATUS_IS_FIRST ON groups (status, is_first)";
    public static final String statusNameIndexSql = "CREATE INDEX IDX_GROUPS_STATUS_NAME_NOCASE ON groups (status, name collate nocase asc)";
    public static final String statusUpdateTimeIndexSql = "CREATE INDEX IDX_GROUPS_STATUS_UPDATE_TIME_DESC_NAME_NOCASE ON groups (status, updated_time DESC, name collate nocase asc)";

    public GroupsTable() {
        // Only the four statements in this array are used as index SQL.
        super("groups", GroupsTable.createSql4, new String[] { GroupsTable.statusNameIndexSql, GroupsTable.statusUpdateTimeIndexSql, GroupsTable.statusDisplayTypeIndexSql, GroupsTable.statusIsFirstIndexSql });
    }
}
