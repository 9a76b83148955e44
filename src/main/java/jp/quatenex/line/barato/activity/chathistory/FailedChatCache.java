/*
 * Keeps a process-wide ReadMarkerTracker per chat id, mirrored to the FAILED_CHAT_CHECKED
 * preferences file. The singleton registers for network changes when created, and each reconnect
 * runs loadTask on the shared executor. Each check, remove and update call first runs
 * loadFromPreferences, and map access is then guarded by the map's monitor. Preference writes
 * happen outside that lock: remove deletes a chat's entry once its pendingId is negative, and
 * update stores pendingId when it is positive.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.LatchHolder;
import unnamed.NetworkListener2;
import unnamed.NetworkStateMonitor;
import unnamed.PrefFile;
import unnamed.PrefsRegistry;

public class FailedChatCache implements NetworkListener2
{
    /**
     * volatile makes the double-checked creation in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile FailedChatCache instance;

    /**
     * Raw map from chat id string to ReadMarkerTracker; every read and write locks on this map.
     */
    final Map failedChats;
    private final LatchHolder lock;
    private final Runnable loadTask;

    private FailedChatCache()
    {
        failedChats = new HashMap();
        lock = new LatchHolder();
        loadTask = new CounterFlushTask(this);
        NetworkStateMonitor.getInstance().addListener(this);
    }

    public static FailedChatCache getInstance()
    {
        if (instance == null)
        {
            synchronized (FailedChatCache.class)
            {
                if (instance == null)
                {
                    instance = new FailedChatCache();
                }
            }
        }
        return instance;
    }

    /**
     * A null record id does nothing, and ids parsing to zero or less are dropped. Text that is not
     * a number is still submitted, because the NumberFormatException is swallowed: "0" and "-5"
     * stop here, while "42" and "abc" go to FailedChatRecordTask on the shared executor.
     */
    public static void submitFailedChat(String chatId, String recordId)
    {
        if (recordId != null)
        {
            try
            {
                if (Long.parseLong(recordId) <= 0L)
                {
                    return;
                }
            }
            catch (NumberFormatException e)
            {
            }

            ExecutorType executorType = ExecutorType.BASEACTIVITY;
            ThreadPoolManager.getSharedExecutor().execute(new FailedChatRecordTask(chatId, recordId));
        }
    }

    @Override
    public final void onConnected()
    {
        refreshAsync();
    }

    @Override
    public final void onDisconnected()
    {
    }

    /**
     * If ensureLatch returns true, this waits on the latch, ignores any exception and returns
     * without reading. Otherwise it copies the stored entries into the map and opens the latch.
     */
    final void loadFromPreferences()
    {
        if (lock.ensureLatch())
        {
            try
            {
                lock.awaitLatch();
            }
            catch (Exception e)
            {
            }
            return;
        }
        try
        {
            PrefFile problem = PrefFile.FAILED_CHAT_CHECKED;
            Map readCounts = PrefsRegistry.openSharedPreferences(problem).getAll();

            if (readCounts != null)
            {
                synchronized (failedChats)
                {
                    Iterator i$ = readCounts.entrySet().iterator();
                    do
                    {
                        if (!i$.hasNext())
                        {
                            break;
                        }
                        java.util.Map.Entry entry = (java.util.Map.Entry)i$.next();
                        Object value = entry.getValue();
                        // Values that are not numbers, or are zero or below, are skipped; chat
                        // "c1" stored as 7 becomes a tracker with pendingId 7.
                        if (!(value instanceof Number))
                        {
                            continue;
                        }

                        long l = (long)((Number) value).longValue();
                        if (l <= 0L)
                        {
                            continue;
                        }

                        String mid = (String) entry.getKey();
                        ReadMarkerTracker counter = new ReadMarkerTracker();
                        counter.pendingId = l;
                        failedChats.put(mid, counter);
                    } while (true);
                }
                return;
            }
        }
        finally
        {
            // Reached on every path out of the try, including an exception while reading, so the
            // latch is opened even when loading fails.
            lock.openLatch();
        }
    }

    /**
     * A chat seen for the first time gets a new empty tracker in the map; the result is whatever
     * tryMarkRead returns for the record.
     */
    public final boolean checkFailedChat(String chatId, String recordId)
    {
        loadFromPreferences();
        synchronized (failedChats)
        {
            ReadMarkerTracker counter = (ReadMarkerTracker)failedChats.get(chatId);
            if (counter == null)
            {
                counter = new ReadMarkerTracker();
                failedChats.put(chatId, counter);
            }

            return counter.tryMarkRead(recordId);
        }
    }

    /**
     * Only an existing tracker is updated. Once its pendingId is below zero, the chat's stored
     * entry is removed and commit writes the change synchronously.
     */
    public final void removeFailedChat(String chatId, String recordId)
    {
        loadFromPreferences();
        ReadMarkerTracker counter = null;
        synchronized (failedChats)
        {
            counter = (ReadMarkerTracker)failedChats.get(chatId);
            if (counter != null) {
                counter.onReadReceived(recordId);
            }
        }

        if (counter != null && counter.pendingId < 0L)
        {
            PrefFile problem = PrefFile.FAILED_CHAT_CHECKED;
            SharedPreferences.Editor editor = PrefsRegistry.openSharedPreferences(problem).edit();
            editor.remove(chatId);
            editor.commit();
        }
    }

    /**
     * Only an existing tracker is updated. A pendingId above zero is then stored as a long under
     * the chat id, so loadFromPreferences can restore it later.
     */
    public final void updateFailedChat(String chatId, String recordId)
    {
        loadFromPreferences();
        ReadMarkerTracker counter = null;
        synchronized (failedChats)
        {
            counter = (ReadMarkerTracker)failedChats.get(chatId);
            if (counter != null)
            {
                counter.onSendReceived(recordId);
            }

        }

        if (counter != null && counter.pendingId > 0L)
        {
            long l = counter.pendingId;
            PrefFile problem = PrefFile.FAILED_CHAT_CHECKED;
            SharedPreferences.Editor editor = PrefsRegistry.openSharedPreferences(problem).edit();
            editor.putLong(chatId, l);
            editor.commit();
        }
    }

    public final void refreshAsync()
    {
        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutor().execute(loadTask);
    }
}
