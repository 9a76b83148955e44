package unnamed;

import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.service.observer.SingleResultListener;

/**
 * Deletes the stored file for the message. The callback is optional.
 */
final class MessageFileDeleteTask
    implements Runnable
{

    final long messageId;
    final String fileName;
    final ObsDownloadManager owner;
    final SingleResultListener callback;

    MessageFileDeleteTask(ObsDownloadManager obsdownloadmanager, long messageId, String fileName, SingleResultListener singleresultlistener)
    {
        owner = obsdownloadmanager;
        this.messageId = messageId;
        this.fileName = fileName;
        callback = singleresultlistener;
    }

    @Override
    public final void run()
    {
        try
        {
            boolean flag = ChatDirectoryUtils.getFile(owner.getFilePath(messageId), messageId, fileName).delete();
            if (callback != null)
            {
                // Passes File.delete()'s result, which is false when the file was absent or could
                // not be removed.
                callback.onSuccess(Boolean.valueOf(flag));
            }
            return;
        }
        catch (Throwable throwable)
        {
            if (callback != null)
            {
                callback.onError(throwable);
            }
        }
    }
}
