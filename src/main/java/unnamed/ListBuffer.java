/*
 * Keeps pending items in a list where only the newest one matters: pollLatest returns the last
 * element and discards the rest.
 */
package unnamed;

import java.util.List;

public abstract class ListBuffer extends BufferedProcessor
{
    // Queues the item only when it differs from the last queued one
    @Override
    protected final boolean addItem(List paramList, Object paramObject)
    {
        boolean bool = true;
        // Example: with list [A], offering A is rejected (false) and offering B gives [A, B]. A
        // later pollLatest returns B and empties the list. Null is only accepted into an empty
        // list.
        if (paramList.size() > 0)
        {
            Object localObject = paramList.get(-1 + paramList.size());
            if ((paramObject != null) && (!paramObject.equals(localObject)))
                paramList.add(paramObject);
            else
                bool = false;
        }
        else
            paramList.add(paramObject);
        return bool;
    }

    @Override
    protected final Object pollLatest(List paramList)
    {
        if (paramList.size() > 0)
        {
            Object localObject = paramList.get(-1 + paramList.size());
            paramList.clear();
            return localObject;
        }
        return null;
    }
}
