/*
 * Fetches a token off the main thread, then on the main thread stores it with setCookie and starts
 * playback. LINE mode asks the connection manager for an access token, and other modes ask the
 * channel cache for an auth token. Any failure is kept in error. If the cookie is null after
 * storing, an error dialog appears, and its button closes the activity.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.os.AsyncTask;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.AuthTokenResult;
import unnamed.ChannelCache;
import unnamed.ConnectionManager;
import unnamed.AccessTokenRequest;

final class UrlFetchTask extends AsyncTask<Void, Void, String> {

    final VideoPlayer player;
    /**
     * Set in doInBackground and read in onPostExecute, where AsyncTask makes the write visible. It
     * stays null when no token came back and no error was reported.
     */
    Exception error = null;

    UrlFetchTask(VideoPlayer player) {
        this.player = player;
    }

    @Override
    protected final String doInBackground(Void[] params) {
        return fetchUrl();
    }

    @Override
    protected final void onPostExecute(String fetchUrl) {
        player.setCookie(fetchUrl);
        // The check reads the stored cookie back from the player rather than the argument.
        if (player.getCookie() == null) {
            ErrorDialogs.showErrorDialog(player, error, new FetchFailListener(this));
            return;
        }
        player.startPlayback();
    }

    private String fetchUrl() {
        String tempUrl = null;
        if (player.viewMode == ServiceType.LINE) {
            try {
                tempUrl = ConnectionManager.getConnection().acquireAccessToken(AccessTokenRequest.OBS_VIDEO);
            } catch (Exception e) {
                error = e;
            }
        } else {
            AuthTokenResult authTokenResult = ChannelCache.getInstance().requestAuthToken(player.viewMode);
            tempUrl = authTokenResult.token;
            if (tempUrl == null) {
                error = authTokenResult.error;
            }
        }
        return tempUrl;
    }

}
