package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

import unnamed.FileUtils;
import unnamed.MovieException;

/**
 * Empties the directory from ChatDirectoryUtils.getDirectory(false). A MovieException ends the task quietly.
 */
final class ChatReloadTask
    implements Runnable
{

    final ChatHistoryActivity activity;

    ChatReloadTask(ChatHistoryActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void run()
    {
        try
        {
            // lets the catch compile; the call can throw MovieException without declaring it
            if (false)
            {
                throw (MovieException) null;
            }
            FileUtils.clearDirectory(ChatDirectoryUtils.getDirectory(false), null, true);
            return;
        }
        catch (MovieException _ex)
        {
            return;
        }
    }
}
