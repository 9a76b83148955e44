package jp.quatenex.grouphome.android.view.post;

import android.view.View;
import android.widget.ImageView;

import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;
import unnamed.MyHomeLinkActions;

/**
 * What a post's comment rows report: taps and long presses on a comment or its sticker, the
 * sticker image they need loaded, the sticker package picked from a comment sticker's menu, and
 * the links in a comment's text.
 */
public interface PostActionListener extends PostProfileListener, MyHomeLinkActions {
    void onClickThread(Post post, ThreadInfo thread);

    boolean onLongClickThread(Post post, ThreadInfo thread);

    void onClickSticker(View view, Post post, StickerModel sticker);

    boolean onStickerAction(View view, Post post, StickerModel sticker, ThreadInfo thread);

    void loadStickerImage(StickerModel sticker, ImageView image, String key);

    /** An owned sticker package chosen from the menu: show it in the sticker panel. */
    void onStickerPackageShown(long packageId);

    /** A downloaded sticker package chosen from the menu: select it in the sticker panel. */
    void onStickerPackageSelected(long packageId);
}
