/*
 * Keeps a process-wide map from chat id to MembershipInfo. getOrLoad fills it from the local
 * tables and getOrFetch fills it through ChatDao and contacts, both on the calling thread. The
 * request methods instead queue a LoadTask, whose result comes back through CacheHandler on the
 * main looper. A request callback runs before the request returns on a cache hit and later on a
 * miss. currentUserId is looked up once and reused by both loaders to put the current user first
 * in member lists.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class ChatMembershipCache
{
	private static final ChatMembershipCache instance = new ChatMembershipCache();
	/**
	 * Keyed by chat id; ConcurrentHashMap rejects null keys, so getCached, getOrLoad and
	 * getOrFetch throw NullPointerException for a null id.
	 */
	ConcurrentHashMap cache;
	/**
	 * Filled from AccountManager the first time a loader finds it empty, then reused.
	 */
	String currentUserId;
	final Handler handler;

    public static ChatMembershipCache getInstance()
    {
        return instance;
    }

    private ChatMembershipCache()
    {
        cache = new ConcurrentHashMap();
        currentUserId = null;
        // Bound to the main looper, so asynchronous results and their callbacks run on the main
        // thread.
        handler = new CacheHandler(this, Looper.getMainLooper());
    }

    public final MembershipInfo getCached(String id)
    {
        MembershipInfo info;
        // A miss returns null without starting any load.
        if(cache.containsKey(id))
            info = (MembershipInfo)cache.get(id);
        else
            info = null;
        return info;
    }

    public final MembershipInfo getOrLoad(String id)
    {
        MembershipInfo info;
        info = (MembershipInfo)cache.get(id);
        if(info == null)
        {
            // Runs on the caller's thread. The placeholder made for a chat missing from
            // GroupDatabase is non-null, so it is cached here, unlike on the asynchronous path.
            info = loadFromLocal(id);
            if(info != null)
                cache.put(id, info);
        }
        return info;
    }

    public final MembershipInfo getOrFetch(String id)
    {
        MembershipInfo info;
        info = (MembershipInfo)cache.get(id);
        if(info == null)
        {
            info = loadFromServer(id);
            if(info != null)
                cache.put(id, info);
        }
        return info;
    }

    public final void requestLocal(String id, LoadCallback callback)
    {
        // An empty id returns without any callback.
        if(StringUtils.isNotEmpty(id))
        {
            if(cache.containsKey(id))
            {
                // On a cache hit the callback runs synchronously on the caller's thread.
                if(callback != null)
                    callback.onLoaded(id, (MembershipInfo)cache.get(id));
            } else
            {
                ExecutorType executorType = ExecutorType.BASEACTIVITY;
                // Each miss queues its own task, so two requests for one uncached id both load.
                ThreadPoolManager.executeLegacy(new LoadTask(this, id, callback, true));
            }
        }
    }

    public final void requestRemote(String id, LoadCallback callback)
    {
        if(StringUtils.isNotEmpty(id))
        {
            if(cache.containsKey(id))
            {
                if(callback != null)
                    callback.onLoaded(id, (MembershipInfo)cache.get(id));
            } else
            {
                ExecutorType executorType = ExecutorType.BASEACTIVITY;
                // Same flow as requestLocal, except the task loads through loadFromServer.
                ThreadPoolManager.executeLegacy(new LoadTask(this, id, callback, false));
            }
        }
    }

    public final boolean clear()
    {
        cache.clear();
        return true;
    }

    public final boolean remove(String id)
    {
        boolean result;
        // True only when an entry was present. A null id is turned away here before it reaches the
        // map.
        if(id != null && cache.containsKey(id))
        {
            cache.remove(id);
            result = true;
        } else
        {
            result = false;
        }
        return result;
    }

    public final void removeEntriesContaining(String memberId)
    {
        Iterator entryIter;
        ArrayList keysToRemove;
        // Scans a copy and removes afterwards, so the map is not changed during the scan.
        HashMap copy = new HashMap(cache);
        entryIter = copy.entrySet().iterator();
        keysToRemove = new ArrayList();
        while(entryIter.hasNext())
        {
            MembershipInfo info = (MembershipInfo)((Map.Entry)entryIter.next()).getValue();
            // Only ids starting with "r" whose member list holds memberId qualify; placeholders
            // without a list are skipped. For example, with "r1" listing [a, b] and "c2" listing
            // [a], memberId a removes only "r1".
            if(info.getId() != null && info.getId().startsWith("r")
                    && info.getMemberIds() != null && info.getMemberIds().contains(memberId))
                keysToRemove.add(info.getId());
        }
        for(Iterator removeIter = keysToRemove.iterator(); removeIter.hasNext();)
            remove((String)removeIter.next());
    }

    /**
     * Returns an unloaded placeholder when the group is absent. Returns null when the member list
     * is null or an exception is thrown.
     */
    final MembershipInfo loadFromLocal(String id)
    {
        try
        {
            BuddyEntry group = GroupDatabase.getGroup(id);
            if(group == null)
                return new MembershipInfo(id);
            List ids = MembershipQuery.getAcceptedMemberIds(id, null);
            if(ids != null)
            {
                if(StringUtils.isEmpty(currentUserId))
                    currentUserId = AccountManager.getInstance().getMyMid();
                // Only for normal groups is the current user moved to the front, or added there
                // when absent. For example, [x, me, y] becomes [me, x, y] and [x, y] becomes [me,
                // x, y].
                if(group.isNormal())
                {
                    int idx = ids.indexOf(currentUserId);
                    if(idx != -1)
                        ids.remove(idx);
                    ids.add(0, currentUserId);
                }
                // The count is taken after reordering, so it includes a prepended current user.
                int itemCount = ids.size();
                return new MembershipInfo(id, group.getThumbnailUrl(), group.getImageUrl(), itemCount, ids, group);
            }
        }
        catch(Exception e)
        {
            Log.w("ChatMembershipCache", "loadFromLocal failed", e);
        }
        return null;
    }

    final MembershipInfo loadFromServer(String id)
    {
        try
        {
            // A null list from ChatDao falls through to return null; exceptions are logged and
            // also give null.
            List ids = ChatDao.listChatMembers(id);
            if(ids != null)
            {
                if(StringUtils.isEmpty(currentUserId))
                    currentUserId = AccountManager.getInstance().getMyMid();
                int idx = ids.indexOf(currentUserId);
                if(idx != -1)
                    ids.remove(idx);
                // Applies the same move-to-front as loadFromLocal, but here for every chat.
                ids.add(0, currentUserId);
                List buddies = ContactDao.getContactsByIds(DatabaseManager.getReadable(DbType.MAIN), (Collection)ids);
                StringBuilder namesBuilder = new StringBuilder();
                boolean hasMyself = false;
                for(Iterator iterator = buddies.iterator(); iterator.hasNext();)
                {
                    Buddy b = (Buddy)iterator.next();
                    // The current user's own name is left out of the names text; only their
                    // presence is recorded.
                    if(!currentUserId.equals(b.getProfileId()))
                    {
                        namesBuilder.append(b.getFamilyName()).append(",");
                        continue;
                    }
                    hasMyself = true;
                }

                // Drops the trailing comma, so "A,B," becomes "A,B".
                if(namesBuilder.length() > 0)
                    namesBuilder.delete(namesBuilder.length() - 1, namesBuilder.length());
                int itemCount = buddies.size();
                // Counts the current user even when they have no contact row. For ids [me, a, b],
                // contacts for only a and b give 2 + 1 = 3, while contacts for me and a only give
                // 2.
                if(!hasMyself)
                    itemCount++;
                return new MembershipInfo(id, namesBuilder.toString(), null, itemCount, ids, null);
            }
        }
        catch(Exception e)
        {
            Log.w("ChatMembershipCache", "loadFromServer failed", e);
        }
        return null;
    }
}
