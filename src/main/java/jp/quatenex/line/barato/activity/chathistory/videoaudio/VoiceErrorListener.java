package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.media.MediaPlayer;

/**
 * A voice message that cannot be played stops the player; the listener hears it stopped.
 */
final class VoiceErrorListener implements MediaPlayer.OnErrorListener {

    final VoicePlayer player;

    VoiceErrorListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        player.stop();
        return true;
    }
}
