package jp.quatenex.myhome.android.model;

/**
 * A home's profile picture as the home API sends it: the picture itself (the media fields), the
 * name shown with it, the id of its thumbnail, and what kind of profile it is.
 */
public class ProfileInfo extends Media {

    private static final long serialVersionUID = 1L;

    public String name;
    public String tid;
    public ObsType type;
}
