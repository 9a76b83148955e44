package jp.quatenex.line.barato.activity.chathistory.videoaudio;

/**
 * Records the playback position of a logged voice message every 200 ms while it plays.
 */
final class VoiceProgressRunnable implements Runnable {

    final VoicePlayer player;

    VoiceProgressRunnable(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        OfficialAccountMediaLogger logger = player.mediaLogger;
        if (logger == null) {
            return;
        }
        if (player.isPlaying()) {
            int position = player.mangoPlayer.getCurrentPosition();
            logger.updatePosition(position);
            logger.updateMaxPosition(position);
        }
        player.handler.postDelayed(this, 200L);
    }
}
