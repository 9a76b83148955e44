/*
 * Tracks file downloads by message id. startTransfer registers a ResultListener in fileStore and,
 * when that registration reports true, records a DownloadTask in activeTasks and runs it on the
 * shared executor. onTaskFinished removes an id and, once none remain, asks the StopCheck to stop.
 * download and deleteFile hand work to OpenFileTask and MessageFileDeleteTask, which find the chat
 * directory through getFilePath.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;

import java.util.Map;

import jp.quatenex.line.barato.service.observer.ListenerRegistry;
import jp.quatenex.line.barato.service.observer.ResultListener;
import jp.quatenex.line.barato.service.observer.SingleResultListener;
import jp.quatenex.line.barato.service.observer.StopCheck;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class ObsDownloadManager
{
    static final String OBS_FILE_NAME = "OBSService." + "file";

    /**
     * Optional; when it is null, onTaskFinished only removes the id.
     */
    private StopCheck listener;

    final ListenerRegistry fileStore = new ListenerRegistry();
    /**
     * Concurrent map keyed by boxed message id, since executor threads remove entries while
     * callers add and look them up.
     */
    private Map activeTasks;

    private ChatHistoryDao database;

    public ObsDownloadManager()
    {
        activeTasks = new java.util.concurrent.ConcurrentHashMap();
    }

    public final void setListener(final StopCheck stopCheck)
    {
        listener = stopCheck;
    }

    public final void download(long id, final String fileName, final SingleResultListener singleresultlistener)
    {
        if (singleresultlistener != null)
        {
            // An id already in activeTasks is answered at once with dlStatus 2; otherwise
            // OpenFileTask answers with 3 or 1 later. A null listener makes the whole call do
            // nothing.
            if (activeTasks.containsKey(id))
            {
                final Bundle bundle = new Bundle();
                bundle.putInt("dlStatus", 2);
                singleresultlistener.onSuccess(bundle);
                return;
            }
            else
            {
                ExecutorType executortype = ExecutorType.BASEACTIVITY;
                ThreadPoolManager.getSharedExecutorLegacy().execute(new OpenFileTask(this, id, fileName, singleresultlistener));
                return;
            }
        }
    }

    public final void startTransfer(long id, final String chatId, final String fileName, final String serviceKey, ResultListener resultlistener)
    {
        // A new task is created only when addListener returns true; otherwise no task is started
        // here.
        if (fileStore.addListener(id, resultlistener))
        {
            final DownloadTask downloadTask = new DownloadTask(id, chatId, fileName, serviceKey, this);
            activeTasks.put(id, downloadTask);
            ExecutorType executortype = ExecutorType.BASEACTIVITY;
            ThreadPoolManager.getSharedExecutorLegacy().execute(downloadTask);

        }
    }

    public final boolean cancelTransfer(long id)
    {
        // Only asks the task to cancel; the map entry is not removed here.
        DownloadTask downloadtask = (DownloadTask) activeTasks.get(id);
        if (downloadtask != null)
        {
            downloadtask.cancel();
            return true;
        }
        else
        {
            return false;
        }
    }

    public final boolean canStartTransfer(long id, ResultListener resultlistener)
    {
        return fileStore.appendListener(id, resultlistener);
    }

    public final void deleteFile(long id, String fileName, SingleResultListener singleresultlistener)
    {
        ExecutorType executortype = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new MessageFileDeleteTask(this, id, fileName, singleresultlistener));
    }

    /**
     * Returns the chat id column of the message row, or null when no row matches; OpenFileTask
     * uses it to locate the file's chat directory.
     */
    final String getFilePath(long id)
    {
        Object obj = null;
        if (database == null)
        {
            database = new ChatHistoryDao();
        }
        Cursor cursor = null;
        try
        {
            cursor = ChatHistoryDao.queryById(id);
            String s;
            if (cursor.moveToFirst())
            {
                s = ChatHistoryTable.chatIdColumn.readString(cursor);
                obj = s;
            }
            return ((String) (obj));
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    public final int getActiveTaskCount()
    {
        return activeTasks.size();
    }

    final void onTaskFinished(final long id)
    {
        activeTasks.remove(id);
        final StopCheck stopCheck = listener;
        if (stopCheck != null)
        {
            // stopIfIdle fires only when this removal empties the map, and any throwable it raises
            // is swallowed so the finishing task is unaffected.
            final int size = activeTasks.size();
            if (size == 0)
            {
                try
                {
                    stopCheck.stopIfIdle();
                }
                catch (Throwable t)
                {

                }
            }
        }
    }
}
