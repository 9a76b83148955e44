/*
 * Immutable per-row data that StickerMessageViewHolder.bind attaches to the sticker view and that
 * StickerClickListener reads back on a tap. bind stores the package id in stickerId.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import jp.quatenex.line.barato.common.access.StickerType;

final class StickerTag
{

    StickerTag(long messageId, long stickerId, StickerType type)
    {
        this.messageId = messageId;
        this.stickerId = stickerId;
        accessLevel = type;
    }

    final long stickerId;
    final long messageId;
    final StickerType accessLevel;
}
