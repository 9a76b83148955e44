package jp.quatenex.line.barato.activity.chathistory.videoaudio;

/**
 * Plays the video again after its stream broke.
 */
final class ReplayRunnable implements Runnable {

    final VideoPlayer player;

    ReplayRunnable(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        player.replay();
    }
}
