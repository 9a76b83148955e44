package jp.quatenex.myhome.android.model2;

/**
 * A page of posts and the home they are on, where the reply names it. Changing serialVersionUID stops previously
 * serialized lists from being read.
 */
public final class PostList extends ItemList {

    private static final long serialVersionUID = -473825453L;

    public MediaInfo home;
}
