/*
 * Keeps, per string key, weak references to ChannelBrowserActivity instances so that all but the
 * most recently registered one in a group can be finished together. A single lazily created
 * instance holds one map, and every read or write of that map synchronizes on the map itself.
 * register appends in call order, so the last list element is the newest, and
 * finishAllExceptLatest relies on that.
 */
package jp.quatenex.line.barato.channel.plugin;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;

public class ActivityRegistry
{
  /**
   * Volatile so the double-checked locking in getInstance never hands another thread a partly
   * constructed registry.
   */
  private static volatile ActivityRegistry instance;
  /**
   * Weak references let a finished activity be garbage-collected while it is still in a list; such
   * entries read back as null and are skipped.
   */
  private Map<String, List<WeakReference<ChannelBrowserActivity>>> activitiesByKey = new HashMap();

  private ActivityRegistry()
  {
  }

  public static ActivityRegistry getInstance()
  {
    if (instance == null)
    {
      synchronized (ActivityRegistry.class)
      {
        if (instance == null)
          instance = new ActivityRegistry();
      }
    }
    return instance;
  }

  /**
   * Empties the list for the key but keeps the key mapped; an unknown key does nothing.
   */
  public final void clearGroup(String paramString)
  {
    synchronized (this.activitiesByKey)
    {
      if (this.activitiesByKey.containsKey(paramString))
        ((List)this.activitiesByKey.get(paramString)).clear();
      return;
    }
  }

  /**
   * Example: with three references under a key, the first two are collected for finishing and the
   * key is pointed at a new one-element list holding the third; with zero or one entry nothing
   * changes.
   */
  public final void finishAllExceptLatest(String paramString)
  {
    ArrayList localArrayList = new ArrayList();
    synchronized (this.activitiesByKey)
    {
      List localList2 = (List)this.activitiesByKey.get(paramString);
      if ((localList2 != null) && (localList2.size() > 1))
      {
        for (int i = 0; i < -1 + localList2.size(); i++)
          localArrayList.add(localList2.get(i));
        ArrayList localArrayList2 = new ArrayList();
        localArrayList2.add(localList2.get(-1 + localList2.size()));
        this.activitiesByKey.put(paramString, localArrayList2);
      }
    }
    // finish() is called only after the map lock is released, so the lock is not held while
    // activities are finished.
    Iterator localIterator = localArrayList.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return;
      ChannelBrowserActivity localChannelBrowserActivity = (ChannelBrowserActivity)((WeakReference)localIterator.next()).get();
      if (localChannelBrowserActivity != null)
        localChannelBrowserActivity.finish();
    }
  }

  /**
   * The reference is created before taking the lock; a new key gets a fresh list, and an existing
   * key has the reference appended at the end.
   */
  public final void register(String paramString, ChannelBrowserActivity paramChannelBrowserActivity)
  {
    WeakReference localWeakReference = new WeakReference(paramChannelBrowserActivity);
    synchronized (this.activitiesByKey)
    {
      if (this.activitiesByKey.containsKey(paramString))
        ((List)this.activitiesByKey.get(paramString)).add(localWeakReference);
      else
      {
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(localWeakReference);
        this.activitiesByKey.put(paramString, localArrayList);
      }
    }
  }
}
