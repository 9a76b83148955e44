package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

/** A reply to a post, in text or with a sticker, from its reply button. */
public interface PostStickerListener {
    void onClickReply(View view, Post post);
}
