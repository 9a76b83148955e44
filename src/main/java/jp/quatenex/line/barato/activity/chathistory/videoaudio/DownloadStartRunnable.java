/*
 * Re-enables fullscreen on the player's handler once PlayerDownloadCallback reports the downloaded
 * file is ready.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

final class DownloadStartRunnable implements Runnable
{
    DownloadStartRunnable(PlayerDownloadCallback cb)
    {
        this.cb = cb;
    }

    @Override
    public final void run()
    {
        cb.player.setFullscreenEnabled(true);
    }

    final PlayerDownloadCallback cb;
}
