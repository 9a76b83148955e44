package unnamed;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.model.StickerItem;

/**
 * One auto-suggest result: a sticon (item) or a sticker (stickerInfo) found through the tag tagId.
 * A locked result belongs to a package that is not on the device yet.
 */
public final class StickerInfoFactory {

    public final ItemType type;
    public final int tagId;
    public final boolean locked;
    public final StickerItem item;
    public final StickerInfo stickerInfo;

    /**
     * A sticker result; enabled is false while its package is not on the device.
     */
    public static StickerInfoFactory create(int itemId, StickerInfo info, boolean enabled, int tagId) {
        return new StickerInfoFactory(ItemType.STICKER, tagId, !enabled, null, info);
    }

    public static StickerInfoFactory createFromSticon(int itemId, StickerItem sticon, boolean enabled, int tagId) {
        return new StickerInfoFactory(ItemType.STICON, tagId, !enabled, sticon, null);
    }

    private StickerInfoFactory(ItemType type, int tagId, boolean locked, StickerItem item, StickerInfo stickerInfo) {
        this.type = type;
        this.tagId = tagId;
        this.locked = locked;
        this.item = item;
        this.stickerInfo = stickerInfo;
    }
}
