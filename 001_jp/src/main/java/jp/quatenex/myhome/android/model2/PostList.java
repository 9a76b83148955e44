package jp.quatenex.myhome.android.model2;

/**
 * Adds no fields. Changing serialVersionUID stops previously serialized lists from being read.
 */
public final class PostList extends ItemList {

    private static final long serialVersionUID = -473825453L;
}
