/*
 * Turns one progress event from UploadEventDispatcher into observer calls on the main thread. The
 * type chooses the calls: 0 start, 6 paused, 7 resumed, 8 item started and then done, 2 item done,
 * 3 item removed and 4 item retried. Any other type, including 1 and 5, calls nothing. value goes
 * to the per-item callbacks, and state goes to onStateChanged.
 */
package jp.quatenex.linealbum.android.upload;

import java.util.Iterator;

final class ProgressNotifyTask
    implements Runnable
{

    ProgressNotifyTask(final UploadEventDispatcher uploadeventdispatcher, final int i, final UploadState uploadstate, final int j)
    {
        dispatcher = uploadeventdispatcher;
        type = i;
        state = uploadstate;
        value = j;
    }

    @Override
    public final void run()
    {
        // type is the third argument of onProgress and value the second, because
        // UploadEventDispatcher swaps them when building this task.
        switch(type)
        {
        default:
            break;

        case 0:
            java.util.Iterator iterator7 = dispatcher.provider.observers.iterator();
            while(iterator7.hasNext()) 
            {
                final UploadObserver uploadobserver6 = (UploadObserver)iterator7.next();
                uploadobserver6.onStart();
                uploadobserver6.onStateChanged(state);
            }
            break;

        case 8:
            Iterator iterator4 = dispatcher.provider.observers.iterator();
            while(iterator4.hasNext()) 
            {
                final UploadObserver uploadobserver3 = (UploadObserver)iterator4.next();
                uploadobserver3.onItemStarted(value);
                uploadobserver3.onStateChanged(state);
            }
            // falls through

        case 2:
            // For type 8 this loop starts only after the one above has covered every observer.
            // Example: onProgress(state, 5, 8) gives all observers onItemStarted(5) and
            // onStateChanged, then all get onItemDone(5). Type 2 alone sends no onStateChanged.
            Iterator iterator3 = dispatcher.provider.observers.iterator();
            while(iterator3.hasNext()) 
            {
                final UploadObserver uploadobserver2 = (UploadObserver)iterator3.next();
                uploadobserver2.onItemDone(value);
            }
            break;

        case 3:
            Iterator iterator2 = dispatcher.provider.observers.iterator();
            while(iterator2.hasNext()) 
            {
                final UploadObserver uploadobserver1 = (UploadObserver)iterator2.next();
                // For removed and retried, onStateChanged comes before the item event; for start,
                // paused and resumed the event comes first.
                uploadobserver1.onStateChanged(state);
                uploadobserver1.onItemRemoved(value);
            }
            break;

        case 4:
            java.util.Iterator iterator1 = dispatcher.provider.observers.iterator();
            while(iterator1.hasNext()) 
            {
                final UploadObserver uploadobserver = (UploadObserver)iterator1.next();
                uploadobserver.onStateChanged(state);
                uploadobserver.onItemRetried(value);
            }
            break;

        case 6:
            java.util.Iterator iterator6 = dispatcher.provider.observers.iterator();
            while(iterator6.hasNext()) 
            {
                final UploadObserver uploadobserver5 = (UploadObserver)iterator6.next();
                uploadobserver5.onPaused();
                uploadobserver5.onStateChanged(state);
            }
            break;

        case 7:
            java.util.Iterator iterator5 = dispatcher.provider.observers.iterator();
            while(iterator5.hasNext()) 
            {
                final UploadObserver uploadobserver4 = (UploadObserver)iterator5.next();
                uploadobserver4.onResumed();
                uploadobserver4.onStateChanged(state);
            }
            break;
        }
    }

    final UploadState state;
    final int type;
    final UploadEventDispatcher dispatcher;
    final int value;
}
