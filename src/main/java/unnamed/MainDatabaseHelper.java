package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import jp.quatenex.line.barato.dexinterface.dbupgrader.DbUpgradeTaskDexInterface;
import jp.quatenex.line.barato.dexinterface.dbupgrader.DbUpgradeTaskFactoryDexInterface;

/**
 * The main database: contacts, groups, chats, messages and the app's other local tables. A new
 * database gets every table at the current schema; an older one is brought up version by version
 * through the upgrade tasks of the db-upgrader dex module.
 */
public final class MainDatabaseHelper extends BaseDbOpenHelper {
    private final Context context;

    public MainDatabaseHelper(Context context, String dbName, int version) {
        super(context, DbType.MAIN, dbName, version);
        this.context = context;
    }

    @Override
    public final void createTables(SQLiteDatabase db) {
        DbTable[] tables = {
            new ContactsTable(), new GroupsTable(), new MembershipTable(), new ChatTable(), new ChatHistoryTable(),
            new ChatMemberTable(), new ChatNotificationTable(), new VersionTable(), new EmailRecommendTable(),
            new EskHistoryTable(), new BuddyDetailTable(), new ChannelTable(), new MoreMenuItemStatusTable(),
            new MyThemeTable(), new DbTable(EntryColumns.TABLE), new DbTable(ContactLinkDao.TABLE), new PermanentTasksTable(), FriendColumns.table(),
            new DbTable(SticonInfoSchema.TABLE), new DbTable(SticonPathSchema.TABLE), new DbTable(DefaultStickerTable.TABLE),
            new DbTable(SticonPackageSchema.TABLE),
            new DbTable("setting", "CREATE TABLE setting (key TEXT PRIMARY KEY, value TEXT)")
        };
        for (DbTable table : tables) {
            table.recreate(db);
        }
    }

    /**
     * Runs the upgrade task of each version after oldVersion up to newVersion. A missing upgrader
     * fails the upgrade, which the helper then reports.
     */
    @Override
    public final void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
        DbUpgradeTaskFactoryDexInterface factory;
        try {
            factory = (DbUpgradeTaskFactoryDexInterface) DexLoader.getInstance().getDexInstance(DexModule.DBUPGRADER);
        } catch (DexLoadException e) {
            throw new SQLiteException("no upgrader for version " + oldVersion + " to " + newVersion);
        }
        if (factory == null) {
            throw new SQLiteException("no upgrader for version " + oldVersion + " to " + newVersion);
        }
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            DbUpgradeTaskDexInterface task = factory.getUpgradeTask(version);
            if (task != null) {
                task.upgrade(this.context, db);
            }
        }
    }
}
