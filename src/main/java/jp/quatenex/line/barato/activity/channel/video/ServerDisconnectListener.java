/*
 * When the player's server disconnects, ends playback the same way as a player error: failure
 * under the canceled result code with the current position, then release and close. The result
 * argument is ignored.
 */
package jp.quatenex.line.barato.activity.channel.video;

import jp.quatenex.line.barato.dexinterface.mangoplayer.MangoPlayerDexInterface;

final class ServerDisconnectListener
        implements MangoPlayerDexInterface.OnMangoPlayerServerDisconnectListenerDexInterface
{
    final LCSVideoPlayerActivity activity;

    ServerDisconnectListener(LCSVideoPlayerActivity activity)
    {
        this.activity = activity;
    }

    public final void OnMangoPlayerServerDisconnect(int result)
    {
        activity.finishWithResult(false, activity.player != null ? activity.player.getCurrentPosition() : 0, true);
        activity.releasePlayer();
        activity.finish();
    }
}
