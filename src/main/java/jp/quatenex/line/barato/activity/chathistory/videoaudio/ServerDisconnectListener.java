/*
 * Reacts to the player's server disconnecting by dropping the pending RTS URL task and retrying
 * playback.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import jp.quatenex.line.barato.dexinterface.mangoplayer.MangoPlayerDexInterface;

final class ServerDisconnectListener implements MangoPlayerDexInterface.OnMangoPlayerServerDisconnectListenerDexInterface
{
    ServerDisconnectListener(VideoPlayer player)
    {
        this.player = player;
    }

    @Override
    public final void OnMangoPlayerServerDisconnect(int what)
    {
        if (player.rtsUrlTask != null)
        {
            player.rtsUrlTask = null;
        }
        PlayerState state = player.state.get();
        // Only PLAYING, PAUSE and BUFFERFING trigger a retry; a disconnect in any other state is
        // ignored.
        switch (state)
        {
        case PLAYING:
        case PAUSE:
        case BUFFERFING:
            player.retryPlayback();
            break;
        }
    }

    final VideoPlayer player;
}
