/*
 * Callbacks for taps on a post's attachments and stickers.
 */
package unnamed;

import android.view.View;

import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;

public interface PostItemClickListener {
    void onAttachmentClick(
            final View v, final Post post,
            final DownloadMedia media, final int position);

    void onClickSticker(View v, Post post, StickerModel sticker);

    /**
     * Also receives the thread, unlike onClickSticker; DelegatingPostListener returns the
     * delegate's boolean unchanged.
     */
    boolean onStickerAction(View v, Post post, StickerModel sticker, ThreadInfo thread);
}
