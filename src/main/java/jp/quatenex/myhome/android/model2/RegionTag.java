package jp.quatenex.myhome.android.model2;

import java.util.List;

/**
 * A post's music card: the card content with the track's id, its provider type ("up", "ct",
 * "mt") and the countries it may be played in.
 */
public class RegionTag extends AdditionalContent {

    public String id;
    public String type;
    public List<String> regions;
    /** The app the shared music came from; sent with a new post when set. */
    public String originAppSn;
}
