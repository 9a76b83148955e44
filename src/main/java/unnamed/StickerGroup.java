/*
 * A StickerIdIndex group: id, the first key listing it, title and accepted ids.
 */
package unnamed;

import java.util.List;

final class StickerGroup
{
  String title;
  List stickerIds;
  List sticonIds;
  final String key;
  final int groupId;

  StickerGroup(String paramString, int paramInt)
  {
    this.key = paramString;
    this.groupId = paramInt;
  }
}
