/*
 * Lists the storages the database viewer can open. Each constant is built either from a DbType,
 * which gives its file name and marks it enabled, or from a bare file name, which leaves it
 * disabled with no DbType. enabledTargets keeps only the enabled ones.
 */
package jp.quatenex.line.barato.activity.test;

import java.util.ArrayList;
import java.util.List;

import unnamed.DbType;

public enum StorageTarget {
    LINE(DbType.MAIN),
    MYHOME("naver_line_myhome"),
    PUSHHISTORY(DbType.PUSH_HISTORY),
    PRIVATE_CHAT(DbType.PRIVATE_CHAT),
    GENERAL_KEY_VALUE(DbType.GENERAL_KV),
    OBS_LOCAL_CACHE("obs_local_cache"),
    AUTO_SUGGEST(DbType.AUTO_SUGGEST),
    FTS("search.sqlite");

    /**
     * Holds five of the eight constants, the ones built from a DbType, in declaration order.
     */
    public static final StorageTarget enabledTargets[];
    public final boolean enabled;
    public final DbType databaseName;
    public final String fileName;

    /**
     * Enum constants are constructed before this block runs, so enabled is already set on each
     * one.
     */
    static
    {
        final List<StorageTarget> arraylist = new ArrayList();
        final StorageTarget astoragetarget[] = values();
        final int i = astoragetarget.length;
        for (int j = 0; j < i; j++)
        {
            final StorageTarget storagetarget = astoragetarget[j];
            if (storagetarget.enabled)
            {
                arraylist.add(storagetarget);
            }
        }

        enabledTargets = (StorageTarget[])arraylist.toArray(new StorageTarget[arraylist.size()]);
    }

    /**
     * The file name is copied from the DbType's dbName.
     */
    StorageTarget(DbType dbtype)
    {
        databaseName = dbtype;
        fileName = dbtype.dbName;
        enabled = true;
    }

    /**
     * A target built from a file name alone has a null databaseName and is left out of
     * enabledTargets.
     */
    StorageTarget(String s)
    {
        databaseName = null;
        fileName = s;
        enabled = false;
    }
}
