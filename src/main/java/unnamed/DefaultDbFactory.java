/*
 * Maps each database type to its concrete open helper, built with the application as context and
 * with the type's file name and version.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;

public final class DefaultDbFactory implements DbFactory {
    protected DefaultDbFactory() {
    }

    @Override
    public final BaseDbOpenHelper createHelper(DbType type) {
        LineApplication context = ApplicationHolder.getApplication();
        String dbName = type.dbName;
        switch (type) {
            case MAIN:
                return new MainDatabaseHelper(context, dbName, type.version);
            case PRIVATE_CHAT:
                return new PrivateChatDatabaseHelper(context, dbName, type.version);
            case PUSH_HISTORY:
                return new PushHistoryDatabaseHelper(context, dbName, type.version);
            case GENERAL_KV:
                return new KeyValueDbHelper(context, dbName, type.version);
            case AUTO_SUGGEST:
                return new SuggestDatabaseHelper(context, dbName, type.version);
            default:
                return null;
        }
    }
}
