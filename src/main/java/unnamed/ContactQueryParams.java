/*
 * Plain field holder for contact query options: text filters, category arrays, three-state Boolean
 * flags, id collections, a name-sort flag that starts false, and paging.
 */
package unnamed;

import java.util.Collection;

final class ContactQueryParams {
    String keyword;

    String phonetic;

    boolean hidden;

    ListType[] types;

    Boolean favorite;

    Boolean blocked;

    BuddyStatus[] statuses;

    RegistrationType[] relations;

    BuddyType[] buddyCategories;

    int[] buddyIconTypes;

    String[] columns;

    Long updatedSince;

    Collection contactIds;

    Collection excludedIds;

    boolean sortByName = false;

    int limit;

    int offset;
}
