package jp.quatenex.grouphome.android.view.post;

/** Asked to load the next page of posts or comments. */
public interface PostReadMoreListener {
    void onReadMore();
}
