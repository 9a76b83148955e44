/*
 * Chain node holding a fixed bit run: writeBits appends the low bitCount bits of bitOffset to a
 * ZXing BitArray, and toString prints those same bits.
 */
package unnamed;

final class BitRangeNode extends EncodingNode
{

    private final short bitCount;
    private final short bitOffset;

    BitRangeNode(EncodingNode previous, int i, int j)
    {
        super(previous);
        bitOffset = (short)i;
        bitCount = (short)j;
    }

    @Override
    final void writeBits(com.google.zxing.common.BitArray enc, byte bytes[])
    {
        enc.appendBits(bitOffset, bitCount);
    }

    @Override
    public final String toString()
    {
        // Setting bit bitCount above the masked value pads with zeros, and the lead 1 is then cut
        // off: bitOffset 5 and bitCount 4 give 21, binary 10101, shown as <0101>.
        return (new StringBuilder("<")).append(Integer.toBinaryString(1 << bitCount | 1 << bitCount | bitOffset & -1 + (1 << bitCount)).substring(1)).append(">").toString();
    }
}
