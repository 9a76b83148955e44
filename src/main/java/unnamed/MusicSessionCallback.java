package unnamed;

/**
 * Receives the music app's reports for the session that MusicManager.initSession opens and passes
 * them on to MusicManager's listeners.
 */
final class MusicSessionCallback {

    /** The music app's state for a track; mapped to a listener status as getStatus does. */
    final void onStateChanged(String cc, String key, int state) {
        MusicManager.notifyListeners(cc, key, MusicManager.toListenerStatus(state), null);
    }

    /** The music app could not play the track. */
    final void onError(String cc, String key, String message) {
        MusicManager.notifyListeners(cc, key, 7, message);
    }
}
