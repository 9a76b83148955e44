package jp.quatenex.myhome.android.model;

import jp.quatenex.myhome.android.model2.Post;

/**
 * A post of the cached post list with the key it is cached under.
 */
public final class PostEntry {
    public final String key;
    public final Post post;

    public PostEntry(String key, Post post) {
        this.key = key;
        this.post = post;
    }
}
