package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

/** The share button under a post: a tap, a share done, a long press. */
public interface PostShareListener {
    void onClickShare(View view, Post post);

    void onPostChanged(Post post);

    boolean onPostLongClick(View view, Post post);
}
