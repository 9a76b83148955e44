/*
 * Runnable that stops the player's mangoPlayer and swallows every Exception or Error, including
 * the one raised when the player is null.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

final class StopPlayerRunnable implements Runnable {

    final VideoPlayer player;

    StopPlayerRunnable(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        try {
            player.mangoPlayer.stop();
        } catch (Exception | Error e) {
        }
    }

}
