package unnamed;

/**
 * A song a message's play button can play: its id, title, artist, preview, the key its playback
 * is tracked by, the kind of player call, and the message's music info.
 */
public final class MusicTrack {
    public String songId;
    public String title;
    public String artist;
    public String previewUrl;
    public String musicKey;
    public String kind;
    public MusicInfo musicInfo;
}
