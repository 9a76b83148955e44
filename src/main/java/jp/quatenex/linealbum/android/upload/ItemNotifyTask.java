/*
 * UploadEventDispatcher.onItemProgress creates this task for per-item progress. It hands each
 * observer the id and two counts, but in a different order from how the dispatcher received them.
 */
package jp.quatenex.linealbum.android.upload;

import java.util.Iterator;

/**
 * Passes id, total and current to each observer on the main thread.
 */
final class ItemNotifyTask
    implements Runnable
{

    ItemNotifyTask(final UploadEventDispatcher uploadeventdispatcher, final int i, final int j, final int k)
    {
        dispatcher = uploadeventdispatcher;
        id = i;
        current = j;
        total = k;
    }

    @Override
    public final void run()
    {
        for(Iterator iterator = dispatcher.provider.observers.iterator(); iterator.hasNext();)
        {
            final UploadObserver uploadobserver = (UploadObserver)iterator.next();
            // Example: the dispatcher receives onItemProgress(state, 5, 30, 100), so current is 30
            // and total 100, and each observer gets onItemProgress(5, 100, 30).
            uploadobserver.onItemProgress(id, total, current);
        }

    }

    final int total;
    final int id;
    final UploadEventDispatcher dispatcher;
    final int current;
}
