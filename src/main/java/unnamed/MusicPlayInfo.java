package unnamed;

/** The track a post's music card plays: what the player shows and where the play came from. */
public final class MusicPlayInfo {

    public String trackId;
    public String title;
    public String artist;
    public String imageUrl;
    public String postId;
    /** Where the play started, e.g. "T" for the timeline. */
    public String source;
    public MusicTrackInfo trackInfo;
}
