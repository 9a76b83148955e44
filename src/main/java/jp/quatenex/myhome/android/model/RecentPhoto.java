package jp.quatenex.myhome.android.model;

/**
 * A photo of a profile popup's recent-post strip, with the post it belongs to.
 */
public final class RecentPhoto extends Media {

    private static final long serialVersionUID = 1L;

    public String postId;
}
