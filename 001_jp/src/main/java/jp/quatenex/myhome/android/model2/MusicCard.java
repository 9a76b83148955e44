package jp.quatenex.myhome.android.model2;

import java.util.List;

/**
 * A card under a post that opens a track in the music app: the track's id and type, the regions
 * where it plays, and the app the post was shared from.
 */
public final class MusicCard extends AdditionalContent {
    private static final long serialVersionUID = 1L;

    public String musicId;
    public String musicType;
    public List regions;
    public String originAppSn;
}
