package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

/** A shared post's share row: the share button, the rest of the row, and a long press. */
public interface PostShareListener {

    void onShareClick(View view, Post post);

    void onShare(Post post);

    boolean onShareLongClick(View view, Post post);
}
