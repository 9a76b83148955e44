package unnamed;

/** Who plays which track from which post, as the music service is told when a track starts. */
public final class MusicTrackInfo {

    public final String profileId;
    /** The music provider's code, e.g. "mt". */
    public final String type;
    public final String trackId;
    public final String postId;

    public MusicTrackInfo(String profileId, String type, String trackId, String postId) {
        this.profileId = profileId;
        this.type = type;
        this.trackId = trackId;
        this.postId = postId;
    }
}
