/*
 * Runnable that checks whether a message's file exists in its chat directory and reports through
 * one callback: dlStatus 3 with the absolute path when the file exists, 1 when it does not.
 */
package unnamed;

import android.os.Bundle;

import java.io.File;

import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.service.observer.SingleResultListener;

final class OpenFileTask
    implements Runnable
{

    final long messageId;
    final String fileName;
    final ObsDownloadManager owner;
    final SingleResultListener callback;

    OpenFileTask(ObsDownloadManager obsdownloadmanager, long messageId, String fileName, SingleResultListener singleresultlistener)
    {
        owner = obsdownloadmanager;
        this.messageId = messageId;
        this.fileName = fileName;
        callback = singleresultlistener;
    }

    @Override
    public final void run()
    {
        // Any Throwable, including one from getFilePath or from onSuccess itself, goes to onError,
        // so a failing onSuccess leads to onError being called as well.
        try
        {
            final Bundle bundle = new Bundle();
            final File file = ChatDirectoryUtils.getFile(owner.getFilePath(messageId), messageId, fileName);
            if (file.exists())
            {
                bundle.putInt("dlStatus", 3);
                bundle.putString("path", file.getAbsolutePath());
            }
            else
            {
                bundle.putInt("dlStatus", 1);
            }
            callback.onSuccess(bundle);
            return;
        }
        catch (Throwable throwable)
        {
            callback.onError(throwable);
        }
    }
}
