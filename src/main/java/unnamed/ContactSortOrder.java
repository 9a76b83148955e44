package unnamed;

/**
 * Orders of contact queries, as the SQL ORDER BY term they add.
 */
public enum ContactSortOrder {
    NAME_NOCASE_ASC("name collate nocase asc");

    public final String sqlOrder;

    private ContactSortOrder(String sqlOrder) {
        this.sqlOrder = sqlOrder;
    }
}
