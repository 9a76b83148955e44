package unnamed;

import jp.quatenex.myhome.android.model2.Post;

/** The key a post is known by across screens (its message id, as PostParams keys it). */
public final class PostKeys {

    private PostKeys() {
    }

    public static String keyOf(Post post) {
        return post != null ? post.message : null;
    }
}
