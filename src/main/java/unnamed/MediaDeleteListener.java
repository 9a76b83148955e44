package unnamed;

import android.content.DialogInterface;

import jp.quatenex.grouphome.android.view.post.PostActionListener;
import jp.quatenex.myhome.android.model.StickerModel;

// 투고 메뉴 Listener
final class MediaDeleteListener implements DialogInterface.OnClickListener {
    final PostActionListener view;
    final StickerModel media;

    MediaDeleteListener(final PostActionListener view, final StickerModel media) {
        super();
        this.view = view;
        this.media = media;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        view.onStickerPackageSelected(media.packageId);
    }
}
