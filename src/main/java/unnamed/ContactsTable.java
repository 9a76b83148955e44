/*
 * Holds the raw SQL for the contacts table and its six indexes as constants, and passes them to
 * DbTable in the constructor. Rows are keyed by m_id; created_time is the only other NOT NULL
 * column, so an insert that lacks it fails.
 */
package unnamed;

public final class ContactsTable extends DbTable
{
    public static final String createSql3;
    public static final String favoriteIndexSql;
    public static final String hiddenNameIndexSql;
    public static final String statusDisplayTypeIndexSql;
    public static final String statusNameIndexSql;
    public static final String statusRelationIndexSql;
    public static final String statusUpdateTimeIndexSql;

    static {
        // The statement is joined from two pieces; the first ends with a comma and a space, so the
        // second must start with a column definition.
        createSql3 = new StringBuilder("CREATE TABLE contacts (m_id TEXT PRIMARY KEY, contact_id TEXT, contact_key TEXT, name TEXT, phonetic_name TEXT, server_name TEXT, addressbook_name TEXT, custom_name TEXT, status_msg TEXT, is_unread_status_msg INTEGER, picture_status TEXT, picture_path TEXT, relation INTEGER, status INTEGER, is_first INTEGER, ").append("display_type INTEGER, capable_flags INTEGER, contact_kind INTEGER, contact_type INTEGER, buddy_category INTEGER, buddy_icon_type INTEGER, is_on_air INTEGER, hidden INTEGER, favorite INTEGER, added_time_to_friend INTEGER, updated_time INTEGER, created_time INTEGER NOT NULL, recommend_params TEXT )").toString();
        // Several indexes put status first and sort name with collate nocase, so name order within
        // a status ignores ASCII case.
        statusNameIndexSql = "CREATE INDEX IDX_CONTACTS_STATUS_NAME_NOCASE_RELATION_KIND ON contacts (status, name collate nocase asc, relation, contact_kind)";
        statusUpdateTimeIndexSql = "CREATE INDEX IDX_CONTACTS_STATUS_UPDATE_TIME_DESC_NAME_NOCASE ON contacts (status, updated_time DESC, name collate nocase asc)";
        statusDisplayTypeIndexSql = "CREATE INDEX IDX_CONTACTS_STATUS_DISPLAY_TYPE_NAME_NOCASE ON contacts (status, display_type, name collate nocase asc)";
        statusRelationIndexSql = "CREATE INDEX IDX_CONTACTS_STATUS_RELATION_IS_FIRST ON contacts (status, relation, is_first)";
        hiddenNameIndexSql = "CREATE INDEX IDX_CONTACTS_HIDDEN_NAME_NOCASE ON contacts (hidden, name collate nocase asc)";
        favoriteIndexSql = "CREATE INDEX IDX_CONTACTS_FAVORITE ON contacts (favorite asc)";
    }

    public ContactsTable() {
        // The index statements are passed in this order; a new index constant is used only if it
        // is added to this array.
        super("contacts", ContactsTable.createSql3, new String[] { ContactsTable.statusNameIndexSql, ContactsTable.statusUpdateTimeIndexSql, ContactsTable.statusDisplayTypeIndexSql, ContactsTable.statusRelationIndexSql, ContactsTable.hiddenNameIndexSql, ContactsTable.favoriteIndexSql });
    }
}
