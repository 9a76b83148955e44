package jp.quatenex.line.barato.activity.chathistory.videoaudio;

/**
 * Stops the voice player when it runs.
 */
final class StopRunnable implements Runnable {

    final VoicePlayer player;

    StopRunnable(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        player.stop();
    }
}
