package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

/** Taps on a post's content (its pictures and body) and on its "more" link. */
public interface PostImageListener {
    void onClickContent(View view, Post post);

    void onClickMore(View view, Post post);
}
