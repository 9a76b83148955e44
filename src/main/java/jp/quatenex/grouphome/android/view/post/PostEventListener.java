package jp.quatenex.grouphome.android.view.post;

import android.view.View;

import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.Post;

/** A post view's own touches: the post changed or was pressed long, its like, comment or attachment was tapped. */
public interface PostEventListener {
    void onPostChanged(Post post);

    boolean onPostLongClick(View view, Post post);

    void onClickLike(View view, Post post);

    void onClickComment(View view, Post post);

    void onAttachmentClick(View view, Post post, DownloadMedia media, int index);
}
