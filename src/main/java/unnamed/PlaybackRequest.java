package unnamed;

/**
 * A request to play one track: the track's country code and key, which listeners are told with
 * each status, and the content that is verified before playback.
 */
public final class PlaybackRequest {
    public final String countryCode;
    public final String trackKey;
    public final MusicContent content;

    public PlaybackRequest(String countryCode, String trackKey, MusicContent content) {
        this.countryCode = countryCode;
        this.trackKey = trackKey;
        this.content = content;
    }
}
