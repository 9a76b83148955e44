/*
 * Creates the membership table with a composite primary key of id and m_id, so each pair appears
 * once, plus an index on both columns with is_accepted added.
 */
package unnamed;

public final class MembershipTable extends DbTable
{
    public static final String createSql5;
    public static final String idMidAcceptedIndexSql;

    static {
        createSql5 = "CREATE TABLE membership (id TEXT NOT NULL, m_id TEXT NOT NULL, is_accepted INTEGER NOT NULL, updated_time INTEGER NOT NULL, created_time INTEGER NOT NULL, PRIMARY KEY(id, m_id))";
        idMidAcceptedIndexSql = "CREATE INDEX IDX_MEMBERSHIP_ID_MID_ACCEPTED ON membership(id,m_id,is_accepted ASC)";
    }

    public MembershipTable() {
        super("membership", MembershipTable.createSql5, new String[] { MembershipTable.idMidAcceptedIndexSql });
    }
}
