package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import jp.quatenex.line.barato.dexinterface.mangoplayer.MangoPlayerDexInterface;

/**
 * The stream of a voice message lost its server: the player stops and the listener hears it.
 */
final class DisconnectListener implements MangoPlayerDexInterface.OnMangoPlayerServerDisconnectListenerDexInterface {

    final VoicePlayer player;

    DisconnectListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public final void OnMangoPlayerServerDisconnect(int what) {
        player.handler.post(player.stopRunnable);
    }
}
