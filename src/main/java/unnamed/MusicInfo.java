package unnamed;

/**
 * The music a message shares, as its row keeps it: the catalogue's country, the kind of item,
 * the song's id and the key the row's playback is known by.
 */
public final class MusicInfo {
    public final String countryCode;
    public final String type;
    public final String songId;
    public final String musicKey;

    public MusicInfo(String countryCode, String type, String songId, String musicKey) {
        this.countryCode = countryCode;
        this.type = type;
        this.songId = songId;
        this.musicKey = musicKey;
    }
}
