package unnamed;

/**
 * Registered with MusicManager.addListener to follow the music player. Both calls come with the
 * track's country code and key.
 */
public interface MusicStatusListener {

    /** The player state changed; errorMessage is set when a request failed. */
    void onStatusChanged(String cc, String key, int status, String errorMessage);

    /** A playback request was accepted and started. */
    void onRequestStateChanged(String cc, String key, int status);
}
