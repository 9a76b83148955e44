/*
 * Runs on the player's handler after a download finishes: marks playback COMPLETE, switches the
 * source to the downloaded local file, stops the download executor and shows a completion dialog.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import jp.quatenex.line.barato.common.view.DialogUtil;

final class DownloadDoneRunnable implements Runnable
{
    DownloadDoneRunnable(PlayerDownloadCallback cb)
    {
        this.cb = cb;
    }

    @Override
    public final void run()
    {
        cb.player.setState(PlayerState.COMPLETE);
        cb.player.sourceType = SourceType.CHANGED_LOCAL;
        if (cb.player.executor != null)
        {
            cb.player.executor.shutdown();
            cb.player.executor = null;
        }
        DialogUtil.createDialogFromResIds(cb.player, -1, 2131166184, null);
    }

    final PlayerDownloadCallback cb;
}
