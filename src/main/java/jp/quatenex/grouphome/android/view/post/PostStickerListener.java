package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

/** The share menu of a post. */
public interface PostStickerListener {
    void onClickMenu(View view, Post post);
}
