/*
 * Carries one download progress update, total and current value captured when posted, to
 * VideoPlayer.updateProgress on the handler's thread.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

final class ProgressRunnable implements Runnable
{
    ProgressRunnable(PlayerDownloadCallback cb, long total, long value)
    {
        this.cb = cb;
        this.total = total;
        this.value = value;
    }

    @Override
    public final void run()
    {
        cb.player.updateProgress(total, value);
    }

    final PlayerDownloadCallback cb;
    final long total, value;
}
