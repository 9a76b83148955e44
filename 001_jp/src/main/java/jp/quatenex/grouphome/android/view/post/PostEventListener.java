package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

/** Taps on a post's body and its like and comment buttons. */
public interface PostEventListener {

    /** A tap on the post itself: open what it links to. */
    void onPostChanged(Post post);

    /** True when the long press was used, e.g. for the post menu. */
    boolean onPostLongClick(View view, Post post);

    void onClickLike(View view, Post post);

    void onClickComment(View view, Post post);
}
