/*
 * Comparison helpers for primitives, strings, byte arrays and collections; the byte, int, long and
 * double helpers return -1, 0 or 1. Collections compare by size first, then element by element
 * through the shared ObjectComparator. That comparator calls back into these methods for lists,
 * sets, maps and byte arrays, so nested structures compare recursively. Sets and maps are copied
 * into a TreeSet or TreeMap ordered by the same comparator, so both sides are walked in one sorted
 * order. The hex and buffer helpers work on the bytes between a ByteBuffer's position and limit.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public final class ComparisonUtils {
    /**
     * Shared comparator that holds no state; the byte argument only selects the package-visible
     * constructor.
     */
    private static final Comparator objectComparator = new ObjectComparator((byte) 0);

    /**
     * Follows Boolean ordering, in which false sorts before true.
     */
    public static int compareBooleans(boolean lhs, boolean rhs) {
        return Boolean.valueOf(lhs).compareTo(rhs);
    }

    public static int compareBytes(byte lhs, byte rhs) {
        if (lhs < rhs) {
            return -1;
        }
        if (rhs < lhs) {
            return 1;
        }
        return 0;
    }

    public static int compareInts(int lhs, int rhs) {
        if (lhs < rhs) {
            return -1;
        }
        if (rhs < lhs) {
            return 1;
        }
        return 0;
    }

    public static int compareLongs(long lhs, long rhs) {
        if (lhs < rhs) {
            return -1;
        }
        if (rhs < lhs) {
            return 1;
        }
        return 0;
    }

    /**
     * A NaN on either side fails both tests and so compares as 0.
     */
    public static int compareDoubles(double lhs, double rhs) {
        if (lhs < rhs) {
            return -1;
        }
        if (rhs < lhs) {
            return 1;
        }
        return 0;
    }

    public static int compareStrings(String lhs, String rhs) {
        return lhs.compareTo(rhs);
    }

    /**
     * Length decides first, so {9} sorts before {0, 0}. Equal lengths then compare as signed
     * bytes, so (byte) 0x80, which is -128, sorts before 0x01.
     */
    public static int compareByteArrays(byte[] lhs, byte[] rhs) {
        int lengthComparison = compareInts(lhs.length, rhs.length);
        if (lengthComparison != 0) {
            return lengthComparison;
        }
        for (int i = 0; i < lhs.length; i++) {
            int byteComparison = compareBytes(lhs[i], rhs[i]);
            if (byteComparison != 0) {
                return byteComparison;
            }
        }
        return 0;
    }

    public static int compareComparables(Comparable lhs, Comparable rhs) {
        return lhs.compareTo(rhs);
    }

    /**
     * A shorter list always sorts first, so [5] comes before [1, 2]. Equal sizes compare position
     * by position through ObjectComparator, which puts null elements first.
     */
    public static int compareLists(List lhs, List rhs) {
        int lengthComparison = compareInts(lhs.size(), rhs.size());
        if (lengthComparison != 0) {
            return lengthComparison;
        }
        for (int i = 0; i < lhs.size(); i++) {
            int elemComparison = objectComparator.compare(lhs.get(i), rhs.get(i));
            if (elemComparison != 0) {
                return elemComparison;
            }
        }
        return 0;
    }

    public static int compareSets(Set lhs, Set rhs) {
        int lengthComparison = compareInts(lhs.size(), rhs.size());
        if (lengthComparison != 0) {
            return lengthComparison;
        }
        // Sorting both copies with the same comparator lets the pairwise walk compare smallest
        // with smallest, then the next pair, so the original sets' iteration order does not
        // matter.
        SortedSet sortedLhs = new TreeSet(objectComparator);
        sortedLhs.addAll(lhs);
        SortedSet sortedRhs = new TreeSet(objectComparator);
        sortedRhs.addAll(rhs);
        Iterator lhsIter = sortedLhs.iterator();
        Iterator rhsIter = sortedRhs.iterator();
        while (lhsIter.hasNext() && rhsIter.hasNext()) {
            int comparison = objectComparator.compare(lhsIter.next(), rhsIter.next());
            if (comparison != 0) {
                return comparison;
            }
        }
        return 0;
    }

    public static int compareMaps(Map lhs, Map rhs) {
        int lengthComparison = compareInts(lhs.size(), rhs.size());
        if (lengthComparison != 0) {
            return lengthComparison;
        }
        // Entries are walked in sorted key order, comparing keys first and values only when the
        // keys match.
        SortedMap sortedLhs = new TreeMap(objectComparator);
        sortedLhs.putAll(lhs);
        Iterator lhsIter = sortedLhs.entrySet().iterator();
        SortedMap sortedRhs = new TreeMap(objectComparator);
        sortedRhs.putAll(rhs);
        Iterator rhsIter = sortedRhs.entrySet().iterator();
        while (lhsIter.hasNext() && rhsIter.hasNext()) {
            Map.Entry lhsEntry = (Map.Entry) lhsIter.next();
            Map.Entry rhsEntry = (Map.Entry) rhsIter.next();
            int keyComparison = objectComparator.compare(lhsEntry.getKey(), rhsEntry.getKey());
            if (keyComparison != 0) {
                return keyComparison;
            }
            int valueComparison = objectComparator.compare(lhsEntry.getValue(), rhsEntry.getValue());
            if (valueComparison != 0) {
                return valueComparison;
            }
        }
        return 0;
    }

    /**
     * Writes the bytes from position to limit as space-separated, two-digit uppercase hex, reading
     * the backing array directly so the buffer's position does not move.
     */
    public static void appendHex(ByteBuffer buffer, StringBuilder sb) {
        byte[] bytes = buffer.array();
        int offset = buffer.arrayOffset() + buffer.position();
        int limit = buffer.arrayOffset() + buffer.limit();
        // At most 128 bytes are printed
        int end;
        if (limit - offset > 128) {
            end = offset + 128;
        } else {
            end = limit;
        }
        for (int i = offset; i < end; i++) {
            if (i > offset) {
                sb.append(" ");
            }
            // OR-ing 0x100 forces a three-digit hex string and the mask drops sign-extension bits,
            // so substring(1) keeps two digits. For example, 0x0A becomes "10a" and then "0A", and
            // -1 becomes 0x1FF and then "FF".
            sb.append(Integer.toHexString((bytes[i] | 0x100) & 0x1ff).toUpperCase().substring(1));
        }
        // The ellipsis appears only when the cap cut the output short; for example, 200 remaining
        // bytes print 128 values followed by "...".
        if (limit != end) {
            sb.append("...");
        }
    }

    /**
     * True when the whole backing array is exactly the buffer's remaining content.
     */
    private static boolean isSimpleBuffer(ByteBuffer buffer) {
        return buffer.hasArray() && buffer.position() == 0
                && buffer.arrayOffset() == 0
                && buffer.remaining() == buffer.capacity();
    }

    /**
     * Returns the buffer itself when it is already simple. Otherwise it copies the remaining bytes
     * into a new array and wraps that, so the result has position 0 and offset 0 and writes to it
     * do not reach the source.
     */
    public static ByteBuffer toArrayBackedBuffer(ByteBuffer bb) {
        if (bb == null) {
            return null;
        }
        if (isSimpleBuffer(bb)) {
            return bb;
        }
        byte[] buf = null;
        if (isSimpleBuffer(bb)) {
            buf = bb.array();
        } else {
            buf = new byte[bb.remaining()];
            System.arraycopy(bb.array(), bb.arrayOffset() + bb.position(), buf, 0, bb.remaining());
        }
        return ByteBuffer.wrap(buf);
    }

}
