package unnamed;

import android.content.DialogInterface;

import jp.quatenex.grouphome.android.view.post.PostActionListener;
import jp.quatenex.myhome.android.model.StickerModel;

// 투고 메뉴 Listener
final class MediaDownloadListener implements DialogInterface.OnClickListener {
    final PostActionListener view;
    final StickerModel media;

    MediaDownloadListener(final PostActionListener view, final StickerModel media) {
        super();
        this.view = view;
        this.media = media;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        view.onStickerPackageShown(media.packageId);
    }
}
