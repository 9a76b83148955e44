package unnamed;

import android.app.Activity;

/**
 * Plays a verified track through the music app's session. A refused track reaches the listeners
 * as a failed request with the server's message.
 */
final class PlaybackTask extends MusicTask {
    private final PlaybackRequest request;

    PlaybackTask(Activity activity, PlaybackRequest request) {
        super(activity);
        this.request = request;
        this.currentRequest = new Request(request.countryCode, request.trackKey);
    }

    @Override
    final void onVerified(MusicContent content) {
        LocationResultParser.getInstance().play(this.activity, this.request.countryCode, this.request.trackKey, content);
    }

    @Override
    final void onFailed(String message) {
        MusicManager.notifyListeners(this.request.countryCode, this.request.trackKey, 7, message);
    }
}
