/*
 * One sticker or sticon entry of a StickerIdIndex group; setItemDetail fills its details and
 * enabled, and addItems drops it when neither info is set.
 */
package unnamed;

import jp.quatenex.line.barato.common.access.StickerInfo;

final class StickerItem
{
  StickerInfo stickerInfo;
  boolean enabled;
  jp.quatenex.line.barato.model.StickerItem sticonInfo;
  final int itemId;
  final StickerGroup group;
  final ItemType itemType;

  StickerItem(int paramInt, StickerGroup paramStickerGroup, ItemType paramItemType)
  {
    this.itemId = paramInt;
    this.group = paramStickerGroup;
    this.itemType = paramItemType;
  }
}
