/*
 * Runs on the player's handler after a download fails: resets the state to COMPLETE, re-enables
 * fullscreen, shuts down and clears the download executor and shows an error dialog.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.NetworkException;

final class DownloadFailedRunnable implements Runnable
{
    DownloadFailedRunnable(PlayerDownloadCallback cb, Exception e)
    {
        this.cb = cb;
        error = e;
    }

    @Override
    public final void run()
    {
        cb.player.setState(PlayerState.COMPLETE);
        cb.player.setFullscreenEnabled(true);
        if (cb.player.executor != null)
        {
            cb.player.executor.shutdown();
            cb.player.executor = null;
        }

        // Network failures get their own dialog message, and every other exception shares a second
        // one; dialog errors are ignored because the player state has already been restored.
        if (error instanceof NetworkException)
        {
            try
            {
                DialogUtil.createDialogFromResIds(cb.player, -1, 2131166330, null);
            }
            catch (Exception e2)
            {
            }
        }
        else
        {
            try
            {
                DialogUtil.createDialogFromResIds(cb.player, -1, 2131166183, null);
            }
            catch (Exception e2)
            {
            }
        }
    }

    final PlayerDownloadCallback cb;
    final Exception error;
}
