/*
 * Multimap from keys to lists of values, with every change made while holding the instance's own
 * monitor. Values can be added with or without a duplicate check, removed from every key at once,
 * or taken out a whole key at a time. getValues returns copies, while removeValues hands over the
 * removed list itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ListValueMap
{
    private final boolean allowDuplicates;
    /**
     * HashMap from key to ArrayList. Lists left empty by removeValue are dropped, and null lists
     * are removed or skipped when met.
     */
    private Map map;

    /**
     * With allowDuplicates false, each key's list keeps a value at most once. The no-argument
     * constructor allows duplicates.
     */
    public ListValueMap(boolean allowDuplicates)
    {
        this.map = new HashMap();
        this.allowDuplicates = allowDuplicates;
    }

    public ListValueMap()
    {
        this(true);
    }

    // Returns whether the key was already present
    public final boolean putValue(Object key, Object value)
    {
        synchronized (this)
        {
            // putValue reports whether the key existed before, not whether the value was added.
            // With duplicates disallowed, putting a value already listed leaves the list unchanged
            // yet returns true.
            boolean hadKey = this.map.containsKey(key);
            List localList = (List)this.map.get(key);
            if (localList == null)
            {
                localList = new ArrayList();
                this.map.put(key, localList);
            }
            if (!this.allowDuplicates)
            {
                if (!localList.contains(value))
                    localList.add(value);
            }
            else
                localList.add(value);
            return hadKey;
        }
    }

    /**
     * Unlike putValue, this returns whether the value was appended: always true when duplicates
     * are allowed, otherwise false if the list already held it.
     */
    public final boolean addValue(Object key, Object value)
    {
        boolean added = true;
        synchronized (this)
        {
            List localList = (List)this.map.get(key);
            if (localList == null)
            {
                localList = new ArrayList();
                this.map.put(key, localList);
            }
            if (!this.allowDuplicates)
                if (!localList.contains(value)){
                	added = true;
                } else {
                	added = false;
                }
            if (added)
                localList.add(value);
            return added;
        }
    }

    public final boolean removeValue(Object value)
    {
        boolean removed = false;
        if (this.map.size() > 0)
            synchronized (this)
            {
                Iterator localIterator = this.map.entrySet().iterator();
                while (localIterator.hasNext())
                {
                    Map.Entry localEntry = (Map.Entry)localIterator.next();
                    List localList = (List)localEntry.getValue();
                    if (localList == null)
                    {
                        localIterator.remove();
                        continue;
                    }
                    // List.remove drops only the first equal element, so a value listed twice
                    // under one key keeps one copy there.
                    if (localList.remove(value))
                        removed = true;
                    // Keys whose list became empty are removed through the iterator, so getValues
                    // returns null for them afterwards.
                    if (localList.size() == 0)
                        localIterator.remove();
                }
            }
        return removed;
    }

    public final List getValues(Object key)
    {
        synchronized (this)
        {
            if (this.map.containsKey(key))
            {
                // A copy is returned, so changing it does not affect the map. Null means the key
                // is absent.
                return new ArrayList((Collection)this.map.get(key));
            }
        }
        return null;
    }

    private Map copyMap()
    {
        HashMap localHashMap = new HashMap();
        synchronized (this)
        {
            Iterator localIterator = this.map.entrySet().iterator();
            while (localIterator.hasNext())
            {
                Map.Entry localEntry = (Map.Entry)localIterator.next();
                List localList = (List)localEntry.getValue();
                // Empty or null lists are left out, so toString shows only keys that hold values.
                if ((localList != null) && (localList.size() > 0))
                    localHashMap.put(localEntry.getKey(), new ArrayList(localList));
            }
        }
        return localHashMap;
    }

    public final List removeValues(Object key)
    {
        if (this.map.containsKey(key))
            synchronized (this)
            {
                // Returns the map's own list rather than a copy, and the map keeps no reference to
                // it.
                return (List)this.map.remove(key);
            }
        return null;
    }

    @Override
    public final String toString()
    {
        Map localMap = copyMap();
        StringBuilder localStringBuilder = new StringBuilder();
        // Example: key k with values 1 and 2 prints as SynchronizedListValueMap
        // [allowDuplicatedValue=true, map=[ {key=k, value=[1,2,]},]
        localStringBuilder.append("SynchronizedListValueMap [allowDuplicatedValue=").append(this.allowDuplicates).append(", map=[");
        Iterator localIterator1 = localMap.entrySet().iterator();
        while (localIterator1.hasNext())
        {
            Map.Entry localEntry = (Map.Entry)localIterator1.next();
            localStringBuilder.append(" {key=").append(localEntry.getKey()).append(", value=[");
            List localList = (List)localEntry.getValue();
            if (localList != null)
            {
                Iterator localIterator2 = localList.iterator();
                while (localIterator2.hasNext())
                    localStringBuilder.append(localIterator2.next()).append(",");
            }
            localStringBuilder.append("]},");
        }
        localStringBuilder.append("]");
        return localStringBuilder.toString();
    }
}
