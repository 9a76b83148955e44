package jp.quatenex.line.barato.activity.chathistory.videoaudio;

/**
 * Plays the video again after its stream broke.
 */
final class StopPlayerRunnable2 implements Runnable {

    final VideoPlayer player;

    StopPlayerRunnable2(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        player.replay();
    }
}
