/*
 * Holds a 32,768-bit Bloom filter for words with two probes per word, both taken from
 * String.hashCode: the low 15 bits and the next 15 bits. A filter serializes to 4,096 bytes, and
 * several byte arrays loaded into one instance merge into their union.
 */
package unnamed;

import java.util.BitSet;

public final class WordBloomFilter {

    private final BitSet bits;

    public WordBloomFilter() {
        super();

        this.bits = new BitSet(BIT_COUNT);
    }

    public final void loadFromBytes(byte[] data) {
        if (data == null) return;

        // Data must be exactly 4,096 bytes. Bits are ORed in least significant first, so byte
        // index 1 holding 0x05 sets bits 8 and 10.
        if ((data.length * 8) != BIT_COUNT) throw new IllegalArgumentException();

        int i = 0;

        for (byte b : data) {
            for (int j = 0; j < 8; j++) {
                int bit = (b >> j) & 0x01;

                if (bit > 0) {
                    bits.set(i);
                }

                i++;
            }
        }
    }

    public final void addWord(String word) {
        if (word == null || word.length() == 0) return;

        int hash = word.hashCode();
        // Example: hashCode 0x12345678 gives h1 = 0x5678 (22136) and h2 = 9320.
        int h1 = hash & 0x7fff;           // 前半hash
        int h2 = (hash >>> 15) & 0x7fff;  // 後半hash

        bits.set(h1);
        bits.set(h2);
    }

    public final boolean containsWord(String word) {
        if (word == null || word.length() == 0) return false;

        int hash = word.hashCode();
        int h1 = hash & 0x7fff;           // 前半hash
        int h2 = (hash >>> 15) & 0x7fff;  // 後半hash

        // False means the word was never added; true may come from other words sharing both bits.
        if (bits.get(h1) == false) return false;
        if (bits.get(h2) == false) return false;

        return true;
    }

    public final byte[] toBytes() {
        byte[] result = new byte[BYTE_COUNT];

        for (int i = 0; i < BIT_COUNT; i++) {
            if (bits.get(i)) {
                // Inverse of loadFromBytes: bit i goes to byte i/8 at position i%8.
                result[i / 8] |= (1 << (i % 8));
            }
        }

        return result;
    }

    private static final int BIT_COUNT = 1 << 15;
    private static final int BYTE_COUNT = BIT_COUNT / 8;
}
