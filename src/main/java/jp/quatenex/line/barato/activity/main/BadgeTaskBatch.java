/*
 * Runs a snapshot of queued badge tasks, in order, as one background job.
 */
package jp.quatenex.line.barato.activity.main;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class BadgeTaskBatch
    implements Runnable
{

    final List tasks;

    BadgeTaskBatch(List list)
    {
        // Copies the list because the manager clears its own queue right after submitting it.
        tasks = new ArrayList(list);
    }

    @Override
    public final void run()
    {
        BadgeCountTask badgecounttask;
        for (Iterator iterator = tasks.iterator(); iterator.hasNext();)
        {
            badgecounttask = (BadgeCountTask)iterator.next();
            try
            {
                // An exception from one task is swallowed, so the remaining tasks still run.
                badgecounttask.run();
            }
            catch (Exception exception) { }
        }

    }
}
