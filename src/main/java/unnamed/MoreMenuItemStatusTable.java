/*
 * Declares the more_menu_item_status table, which has no indexes, and seeds it with six default
 * rows when DbTable's onCreated hook runs. Each seed pairs a row id from 1 to 6 with a
 * MoreMenuItem value and is written through BadgeDao.insertItem.
 */
package unnamed;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class MoreMenuItemStatusTable extends DbTable {
    public static final TableColumn idColumn = TableColumn.newBuilder("id", ColumnType.LONG).markPrimaryKey().build();
    public static final TableColumn parentIdColumn = TableColumn.newBuilder("parent_id", ColumnType.LONG).build();
    public static final TableColumn versionColumn = TableColumn.newBuilder("version", ColumnType.LONG).build();
    public static final TableColumn typeColumn = TableColumn.newBuilder("type", ColumnType.INTEGER).build();
    public static final TableColumn lastTappedVersionColumn = TableColumn.newBuilder("last_tapped_version", ColumnType.LONG).build();
    public static final TableColumn showNewBadgeColumn = TableColumn.newBuilder("show_new_badge", ColumnType.BOOLEAN).build();
    public static final TableColumn showTabBadgeColumn = TableColumn.newBuilder("show_tab_badge", ColumnType.BOOLEAN).build();
    public static final TableColumn firstDisplayedTimeColumn = TableColumn.newBuilder("first_displayed_time", ColumnType.LONG).build();
    public static final TableSchema table = TableSchema.newTable(
            "more_menu_item_status").addColumn(idColumn)
            .addColumn(parentIdColumn).addColumn(versionColumn).addColumn(typeColumn)
            .addColumn(lastTappedVersionColumn).addColumn(showNewBadgeColumn).addColumn(showTabBadgeColumn)
            .addColumn(firstDisplayedTimeColumn).build();

    /**
     * Uses the two-argument DbTable constructor, since the schema declares no index.
     */
    public MoreMenuItemStatusTable() {
        super(table.tableName, table.createTableSql());
    }

    @Override
    protected final void onCreated(final SQLiteDatabase sqLiteDatabase) {
        // Each pair holds the row id first and the MoreMenuItem value second; ADD_FRIENDS
        // contributes the value 2, which TIMELINE also uses.
        final List<Pair<Integer, Integer>> list = new ArrayList<Pair<Integer, Integer>>();
        list.add(new Pair(1, MoreMenuItem.MY_HOME.value));
        list.add(new Pair(2, MoreMenuItem.STICKER_SHOP.value));
        list.add(new Pair(3, MoreMenuItem.SETTINGS.value));
        list.add(new Pair(4, MoreMenuItem.ADD_FRIENDS.value));
        list.add(new Pair(5, MoreMenuItem.OFFICIAL_ACCOUNT.value));
        list.add(new Pair(6, MoreMenuItem.NOTICE.value));
        for (final Pair<Integer, Integer> pair : list) {
            try {
                // Every seed gets 0L and 0L for the two long arguments and false for both flags;
                // only the id and the item value differ.
                BadgeDao.insertItem(sqLiteDatabase, pair.first, 0L, 0L, pair.second, false, false);
            } catch (SQLException ex) {
                Log.e("MoreMenuItemStatus", ex.getMessage());
            }
        }
    }
}
