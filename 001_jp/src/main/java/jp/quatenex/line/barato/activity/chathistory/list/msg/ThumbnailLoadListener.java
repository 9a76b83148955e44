package jp.quatenex.line.barato.activity.chathistory.list.msg;

import jp.quatenex.toybox.drawablefactory.g;
import jp.quatenex.toybox.drawablefactory.u;
import jp.quatenex.toybox.drawablefactory.x;

/**
 * Callback for one thumbnail request. Results apply only while the owner still shows an equal
 * request, because the holder may be rebound before loading ends.
 */
final class ThumbnailLoadListener
implements u {
    private final MessageThumbnailRequest holder;
    private final ImageMessageHolder owner;

    public ThumbnailLoadListener(MessageThumbnailRequest messageThumbnailRequest, ImageMessageHolder imageMessageHolder) {
        this.holder = messageThumbnailRequest;
        this.owner = imageMessageHolder;
    }

    @Override
    public final void b(x request, g drawable) {
    }

    @Override
    public final void a(x request, g drawable, boolean cached) {
        if (this.holder.equals((Object)this.owner.currentImage)) {
            this.owner.balloonView.setVisibility(8);
            this.owner.setThumbSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public final void a(x request, g drawable) {
    }

    @Override
    public final void a(x request, g drawable, Exception exception) {
        if (this.holder.equals((Object)this.owner.currentImage)) {
            this.owner.showPlaceholder(true);
        }
    }
}
