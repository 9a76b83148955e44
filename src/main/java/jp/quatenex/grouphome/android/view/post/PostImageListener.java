package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

/** A post's pictures, and the content and the more button around them. */
public interface PostImageListener extends PostMultiImageListener {
    void onClickContent(View view, Post post);

    void onClickMore(View view, Post post);
}
