/*
 * Compares the friends stored in the main database for one platform with a freshly fetched map
 * keyed by friend name, and returns the list of changes. A stored name missing from the map
 * becomes a REMOVE built from the stored row. A stored name whose sort key differs becomes a
 * MODIFY carrying the fetched entry. A fetched entry whose name was not stored becomes an ADD.
 * Removals and modifications come first, in cursor order, followed by additions in the map's
 * order.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SnsFriendDiffer {
    public static final List diffFriends(SnsPlatform snsIdType, Map snsFriends) {
        List changes = new ArrayList();
        Set snsFriendNames = new HashSet();
        Cursor cursor = null;
        try {
            cursor = FriendDao.queryFriends(DatabaseManager.getReadable(DbType.MAIN),
                    snsIdType, null, null);
            if (cursor.moveToFirst()) {
                do {
                    String name = FriendCursorReader.readFriendName(cursor);
                    String savedSortKey = FriendCursorReader.readSortKey(cursor);
                    snsFriendNames.add(name);
                    FriendEntry current = (FriendEntry) snsFriends.get(name);
                    FriendChange change = null;
                    if (current != null) {
                        String currentSortKey = current == null ? null : current.sortKey;
                        // Two null keys count as unchanged. A stored null with a fetched "b" is a
                        // change, and so is a stored "a" with a fetched null.
                        boolean sortKeyChanged = savedSortKey != null
                                ? !savedSortKey.equals(currentSortKey)
                                : (savedSortKey == null && currentSortKey != null);
                        if (sortKeyChanged) {
                            change = new FriendChange(ModificationType.MODIFY, current);
                        }
                    } else {
                        FriendEntry removed = new FriendEntry(name, savedSortKey, snsIdType);
                        change = new FriendChange(ModificationType.REMOVE, removed);
                    }
                    if (change != null) {
                        changes.add(change);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        Iterator it = snsFriends.values().iterator();
        while (it.hasNext()) {
            FriendEntry entry = (FriendEntry) it.next();
            // Null entries and entries without a name are skipped, so they never become additions.
            if (entry == null || entry.name == null || snsFriendNames.contains(entry.name)) {
                continue;
            }
            changes.add(new FriendChange(ModificationType.ADD, entry));
        }

        return changes;
    }
}
