package jp.quatenex.grouphome.android.view.post;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Comment;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.Post;

/**
 * The likes summary and comment list of a post: their images, taps on users, media and stickers,
 * and links they open. Each boolean answer tells whether the event was used.
 */
public interface PostMenuListener extends PostProfileListener {

    /** A tap on the likes summary: show who liked the post. */
    void onClickLikes(View view, Post post);

    void loadImage(String url, ImageView view);

    void loadTimelineImage(StickerModel sticker, ImageView view, String url);

    boolean onUserClick(Post post, User user);

    boolean onUserLongClick(Post post, User user);

    boolean onUserTouch(Post post, User user);

    boolean onUserAction(Post post, User user);

    boolean onIntentLaunch(Post post, Intent intent);

    void onMediaClick(View view, Post post, DownloadMedia media, int index);

    /** recentComment is the comment the sticker belongs to, or null for the post's own. */
    boolean onStickerMenu(View view, Post post, StickerModel sticker, Comment recentComment);

    void onPostClick(View view, Post post);
}
