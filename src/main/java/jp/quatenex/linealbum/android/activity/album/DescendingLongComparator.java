/*
 * Orders Long values from largest to smallest, for the photo-id sorts in AlbumDetailLoadTask2.
 */
package jp.quatenex.linealbum.android.activity.album;

import java.util.Comparator;

final class DescendingLongComparator
  implements Comparator
{
  DescendingLongComparator(AlbumDetailLoadTask2 albumLoadTask) {}

  public final int compare(Object o1, Object o2)
  {
    Long old = (Long)o1;
    Long newer = (Long)o2;
    int result = 0;

    // Example: compare(9, 4) returns -1, so 9 sorts first; equal values return 0.
    if (old.longValue() > newer.longValue())
      return -1;
    if (old.longValue() < newer.longValue())
    	result = 1;
    return result;
  }
}
