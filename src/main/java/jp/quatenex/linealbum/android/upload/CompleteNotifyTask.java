/*
 * UploadEventDispatcher.onComplete posts this task to the provider's main handler. When run, it
 * calls onComplete(current, total) on each registered observer in list order, so observers are
 * called on the main thread and not on the thread that delivered the event.
 */
package jp.quatenex.linealbum.android.upload;

import java.util.Iterator;

final class CompleteNotifyTask
    implements Runnable
{

    CompleteNotifyTask(final UploadEventDispatcher uploadeventdispatcher, final int i, final int j)
    {
        dispatcher = uploadeventdispatcher;
        current = i;
        total = j;
    }

    @Override
    public final void run()
    {
        for(Iterator iterator = dispatcher.provider.observers.iterator(); iterator.hasNext();)
        {
            final UploadObserver uploadobserver = (UploadObserver)iterator.next();
            uploadobserver.onComplete(current, total);
        }

    }

    final int total;
    final int current;
    final UploadEventDispatcher dispatcher;
}
