/*
 * Handles the RtsResult of a finished RtsUrlTask and picks the next step for the player: an error
 * dialog, a retry, a not-found dialog, or playback. On success it passes the URL to setCookie,
 * stores the download and streaming URLs, and plays the download URL when there is one.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.StringUtils;

final class PlaybackInfoTask extends RtsUrlTask {

    final VideoPlayer player;

    @Override
    protected final void onPostExecute(RtsResult rtsResult) {
        // With no URL or no result, a captured error is shown in a dialog whose button closes the
        // activity; without an error the player retries.
        if (StringUtils.isEmpty(rtsResult.url) || rtsResult.result == null) {
            if (rtsResult.error != null) {
                 ErrorDialogs.showErrorDialog(player, rtsResult.error, new PlaybackInfoRetryListener(this));
            } else {
                player.retryPlayback();
            }
        } else if (StringUtils.isEmpty(rtsResult.url) || !rtsResult.result.isSuccess()) {
            // A 404 response shows the not-found dialog, whose button deletes the message in LINE
            // mode and closes; other failures retry.
            if (rtsResult.result.getResponseCode() == 404) {
                DialogUtil.createDialogFromResIds(player, -1, R.string.movie_could_not_be_found,
                        new DeleteDialogListener(player));
            } else {
                player.retryPlayback();
            }
        } else {
            player.setCookie(rtsResult.url);
            player.downloadUrl = rtsResult.result.getDownloadUrl();
            player.streamingUrl = rtsResult.result.getStreamingUrl();
            // The download URL is preferred and also enables fullscreen; without it the streaming
            // URL is played.
            if (StringUtils.isNotEmpty(player.downloadUrl)) {
                player.playUrl = player.downloadUrl;
                player.setFullscreenEnabled(true);
            } else {
                player.playUrl = player.streamingUrl;
            }
            player.startPlayback();
        }
        // Runs last, after the player has been updated.
        super.onPostExecute(rtsResult);
    }

    PlaybackInfoTask(VideoPlayer videoplayer, ServiceType servicetype) {
        super(servicetype);
        player = videoplayer;
    }
}
