/*
 * UploadEventDispatcher.onError posts this task to the main handler. When run, it passes the id,
 * error code and message to each registered observer's onError in list order. The UploadState that
 * came with the event is not passed on.
 */
package jp.quatenex.linealbum.android.upload;

import java.util.Iterator;

final class ErrorNotifyTask
    implements Runnable
{

    ErrorNotifyTask(final UploadEventDispatcher uploadeventdispatcher, final int i, final int j, final String s)
    {
        dispatcher = uploadeventdispatcher;
        id = i;
        code = j;
        message = s;
    }

    @Override
    public final void run()
    {
        for(Iterator iterator = dispatcher.provider.observers.iterator(); iterator.hasNext();)
        {
            final UploadObserver uploadobserver = (UploadObserver)iterator.next();
            uploadobserver.onError(id, code, message);
        }

    }

    final UploadEventDispatcher dispatcher;
    final int code;
    final int id;
    final String message;
}
