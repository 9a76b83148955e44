package jp.quatenex.line.barato.activity.chathistory.videoaudio;

/**
 * Every 200 ms while playing, passes the current position to mediaLogger. It keeps
 * rescheduling even when nothing is logged.
 */
final class ProgressUpdater implements Runnable {

    final VideoPlayer player;

    ProgressUpdater(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        if (player.mangoPlayer != null && player.mediaLogger != null && player.mangoPlayer.isPlaying()) {
            player.mediaLogger.updateMaxPosition(player.mangoPlayer.getCurrentPosition());
            player.mediaLogger.updatePosition(player.mangoPlayer.getCurrentPosition());
        }
        // Removing first leaves at most one pending copy, so repeated runs never pile up.
        player.handler.removeCallbacks(this);
        player.handler.postDelayed(this, 200);
    }

}
