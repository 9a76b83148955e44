package jp.quatenex.myhome.android.model;

/**
 * What a profile popup shows from the home server: the cover URL, the recent photos as
 * {url, postId} rows, whether there is a new post, and when this information expires.
 */
public final class ProfilePopupInfo {

    public String coverUrl;
    public String[][] recentPhotos;
    public boolean hasNewPost;
    public long expireTime;
}
