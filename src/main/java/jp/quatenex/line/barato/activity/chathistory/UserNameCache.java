/*
 * Process-wide cache from ids to string values, filled in the background and queried for matches.
 * prefetch parses an id list, collects the ids missing from the cache, and hands them to a
 * UserNameLoader on the default executor. The loader writes its results back into the shared cache
 * field, which put and hasMatch also use. Lookups made before the loader finishes still see those
 * ids as missing.
 */
package jp.quatenex.line.barato.activity.chathistory;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.IdListParser;
import unnamed.MemoryCache;

public class UserNameCache
{

    private UserNameCache()
    {
        cache = new MemoryCache(100);
    }

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each building an instance.
     */
    public static final UserNameCache getInstance()
    {
        if(instance == null)
        {
            synchronized(UserNameCache.class)
            {
                if(instance == null)
                    instance = new UserNameCache();
            }
        }
        return instance;
    }

    /**
     * A null key or value is dropped without storing anything. Returns true when the stored value
     * is new or differs from the one it replaced.
     */
    public final boolean put(String id, String name)
    {
        if(id == null || name == null)
        {
            return false;
        } else
        {
            return !name.equals(cache.put(id, name));
        }
    }

    public final void prefetch(String ids)
    {
        List list = IdListParser.parse(ids);
        if(list == null)
            return;
        ArrayList missing = new ArrayList();
        // Only ids with no cached value are queued, so an id list that is already fully cached
        // starts no background work.
        for(String id : (List<String>)list)
        {
            if(cache.get(id) == null)
                missing.add(id);
        }
        if(missing.size() > 0)
        {
            ExecutorType type = ExecutorType.BASEACTIVITY;
            ThreadPoolManager.getDefaultExecutor().execute(new UserNameLoader(this, missing));
        }
    }

    /**
     * Returns true when any id in any parsed entry of the list has no cached value or maps to a
     * value equal to s; a null list or null s gives false. For example, if an entry parses to ids
     * a and b, a's value differs from s and b is uncached, the result is true through b.
     */
    public final boolean hasMatch(String s, List list)
    {
        boolean matched = false;
        if(list != null && s != null)
        {
            for(String s1 : (List<String>)list)
            {
                List list1 = IdListParser.parse(s1);
                if(list1 == null)
                    continue;
                for(String s2 : (List<String>)list1)
                {
                    String s3 = (String)cache.get(s2);
                    if(s3 == null)
                    {
                        matched = true;
                        break;
                    }
                    if(s.equals(s3))
                    {
                        matched = true;
                        break;
                    }
                }
            }
        }
        return matched;
    }

    private static UserNameCache instance;
    final MemoryCache cache;
}
