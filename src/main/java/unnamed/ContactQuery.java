package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * The filters of one query on the contacts table, turned into SQL by ContactDao. A null or empty
 * filter adds no condition; a limit of zero or less reads every row.
 */
final class ContactQuery
{
    /** Selects count(*) instead of the rows. */
    final boolean countOnly;
    String nameFilter;
    String contactKey;
    Collection<String> mids;
    List<String> excludedMids;
    RegistrationType[] relations;
    BuddyStatus[] statuses;
    Boolean hidden;
    Boolean isFirst;
    ListType[] displayTypes;
    /** Only friends added after this time. */
    Long addedAfter;
    BuddyType[] contactKinds;
    int[] contactTypes;
    boolean favoritesOnly;
    int limit;
    int offset;
    String[] orderBy;

    ContactQuery(boolean countOnly)
    {
        this.countOnly = countOnly;
    }
}
