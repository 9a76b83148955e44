package unnamed;

import jp.quatenex.myhome.android.model2.Post;

public interface PostMenuCallbacks extends MyHomeLoadCallback, ShareResultCallback {
    void onPostError(String postId, PostErrorCode error);

    void onPostDeleted(Post post);

    void onPostReturned(Post post);
}
