package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.BaseAsyncTask;
import org.apache.thrift.TException;

/**
 * Public keys by key id: the in-memory map is checked first, then KeyStorage, then optionally the
 * server. evictKey and clear act on both the map and the private-chat key table.
 */
public final class KeyCache
{
    KeyStorage store;
    Map cache;
    private static final KeyCache instance = new KeyCache();
    
    public KeyCache()
    {
        store = new KeyStorage();
        cache = new java.util.concurrent.ConcurrentHashMap();
    }

    public static final KeyCache getInstance()
    {
        return instance;
    }

    /**
     * fetchFromServer allows a fetch when the key is neither cached nor stored. Returns null when
     * nothing is found. TException and ServiceException propagate unchanged. Other checked
     * throwables are rethrown undeclared through sneakyThrow.
     */
    public final PublicKey getKey(String keyId, boolean fetchFromServer)
    {
        try
        {
            Object key = (PublicKey)cache.get(keyId);  // find the public key cached for the given key id
            if (key == null)
            {
                key = KeyStorage.loadKey(keyId);
                if (key != null)
                {
                    cache.put(keyId, key);  // cache the public key with the given key id
                    return ((PublicKey) (key));
                }
                if (fetchFromServer)  // fetch the key from the server when it is not stored locally
                {
                    try
                    {
                        PublicKeychain publickeychain = AccountManager.getInstance().fetchPublicKeychain(keyId);
                        // look for the RSA public key
                        if (publickeychain != null && publickeychain.publicKeys != null)
                        {
                            key = null;
                            Iterator iterator = publickeychain.publicKeys.iterator();
                            // Only the first RSA key in the chain is taken; keys with other
                            // algorithms are skipped. A chain without an RSA key is neither saved
                            // nor cached, and the method returns null.
                            do
                            {
                                if (!iterator.hasNext())
                                    break;
                                PublicKey publickey = (PublicKey)iterator.next();
                                if (publickey.keyAlgorithm == KeyAlgorithm.ASYMMETRIC_KEY_ALGORITHM_RSA)
                                {
                                    key = publickey;
                                    break;
                                }
                            } while (true);
                            if (key != null)  // one public key is found
                            {
                                // The whole keychain is persisted, but only the chosen RSA key
                                // goes into the memory map.
                                KeyStorage.saveKey(keyId, publickeychain);
                                if (key != null)
                                {
                                    cache.put(keyId, key);
                                    return ((PublicKey) (key));
                                }
                            }
                        }
                    }
                    catch (TException thriftexception)
                    {
                        throw thriftexception;
                    }
                    catch (ServiceException serviceexception)
                    {
                        throw serviceexception;
                    }
                }
                // Misses are not cached, so every later call tries storage, and the server when
                // allowed, again.
                key = null;
            }
            return ((PublicKey) (key));
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Memory and storage hits complete the callback on the caller's thread. Only a miss goes to a
     * KeyLoadTask on the serial executor, so fetches run one at a time.
     */
    public final void loadKeyAsync(String keyId, BaseAsyncTask baseasynctask)
    {
        PublicKey cachedKey; // find an item in cache with the given key id
        cachedKey = (PublicKey)cache.get(keyId);
        if (cachedKey != null)
        {
            baseasynctask.complete(true, cachedKey, null);  // run the callback to process the public key
            return;
        }
        PublicKey storedKey = KeyStorage.loadKey(keyId);  // load the public key for the given key id
        if (storedKey != null)
        {
            cache.put(keyId, storedKey);  // cache the key
            baseasynctask.complete(true, storedKey, null);  // run the callback to process the public key
            return;
        }
        else
        {
            ExecutorType activitytype = ExecutorType.BASEACTIVITY;
            Executor executor = BackgroundExecutor.getSerialExecutor();
            executor.execute(new KeyLoadTask(this, keyId, baseasynctask));
            return;
        }
    }

    public final void evictKey(String keyId)
    {
        // The memory entry is removed before the table statement runs. If that statement throws,
        // the entry is already gone from memory.
        cache.remove(keyId);
        SQLiteDatabase sqlitedatabase = DatabaseManager.getWritable(DbType.PRIVATE_CHAT);
        KeyCacheTable.instance.delete(sqlitedatabase).whereClause(KeyCacheTable.keyColumn.getSelection(), new String[] {
            keyId
        }).execute();
    }

    public final void clear()
    {
        cache.clear();
        SQLiteDatabase sqlitedatabase = DatabaseManager.getWritable(DbType.PRIVATE_CHAT);
        KeyCacheTable.instance.delete(sqlitedatabase).whereClause(null, null).execute();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
