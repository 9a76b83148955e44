package jp.quatenex.grouphome.android.view.post;

import jp.quatenex.myhome.android.model2.ThreadInfo;
import jp.quatenex.myhome.android.model2.Post;

/**
 * Hears the comment list under a post: a refresh was asked for, a comment was added or long
 * pressed, or a sticker or emoticon was picked for the next comment.
 */
public interface CameraMissingListener {
    void onCommentsRefreshed();

    void onCommentAdded(Post post, ThreadInfo comment);

    boolean onCommentLongClick(Post post, ThreadInfo comment);

    void onStickerIdSelected(long id);

    void onEmoticonSelected(long id);
}
