/*
 * Indexes ranges by start offset so an offset can be tested against them, and keeps the sum of all
 * their sizes.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ByteRangeIndex
{
    private final TreeMap rangeMap = new TreeMap();
    private final int totalLength;

    public ByteRangeIndex(List list)
    {
        int i = 0;
        for(StickerIdRange stickeridrange : (List<StickerIdRange>) list)
        {
            long l = stickeridrange.start;
            int j = stickeridrange.size;
            rangeMap.put(Long.valueOf(l), Integer.valueOf(j));
            i += j;
        }

        totalLength = i;
    }

    public final int getTotalLength()
    {
        return totalLength;
    }

    public final boolean containsOffset(long l)
    {
        boolean result = false;
        // floorEntry gives the range with the greatest start not above l, whose inclusive end is
        // start + size - 1; start 100, size 50 covers 100 through 149, so 150 returns false.
        Map.Entry entry = rangeMap.floorEntry(Long.valueOf(l));
        if(entry != null)
        {
            long start = ((Long)entry.getKey()).longValue();
            long end = start + (long)((Integer)entry.getValue()).intValue() + -1L;
            result = start <= l && l <= end;
        }
        return result;
    }
}
