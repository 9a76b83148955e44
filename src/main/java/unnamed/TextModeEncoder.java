/*
 * Encodes a byte array into a BitArray by searching over five character modes. encode walks the
 * bytes and expands every candidate EncodingState, either with the transitions addTransitions
 * allows or with special pair transitions for CR LF, ". ", ", " and ": ". After each step
 * pruneStates drops candidates that another one dominates. The static tables give each mode's code
 * for each byte value and which mode changes are allowed, and the final pick is the minimum under
 * ItemOrderComparator, whose toResult produces the bits.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class TextModeEncoder
{
    /**
     * Names for mode numbers 0 to 4 as the tables here index them.
     */
    static final String[] MODE_NAMES;
    static final int[][] LATCH_COSTS;
    private static final int[][] CHAR_MODES;
    static final int[][] SHIFT_TABLE;
    private final byte[] data;
    
    static {
        MODE_NAMES = new String[] { "UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT" };
        LATCH_COSTS = new int[][] { { 0, 327708, 327710, 327709, 656318 }, { 590318, 0, 327710, 327709, 656318 }, { 262158, 590300, 0, 590301, 932798 }, { 327709, 327708, 656318, 0, 327710 }, { 327711, 656380, 656382, 656381, 0 } };
        // code of each byte value in each mode; 0 where the mode cannot encode it
        CHAR_MODES = new int[5][256];
        TextModeEncoder.CHAR_MODES[0][32] = 1;
        // Upper-case letters get codes 2 to 27, e.g. 'C' (67) gets 67 - 65 + 2 = 4; code 1 is the
        // space and 0 stays free to mean not encodable.
        for (int i = 65; i <= 90; ++i) {
            TextModeEncoder.CHAR_MODES[0][i] = i - 65 + 2;
        }
        TextModeEncoder.CHAR_MODES[1][32] = 1;
        for (int j = 97; j <= 122; ++j) {
            TextModeEncoder.CHAR_MODES[1][j] = j - 97 + 2;
        }
        TextModeEncoder.CHAR_MODES[2][32] = 1;
        // Digits get 2 to 11, e.g. '7' (55) gets 55 - 48 + 2 = 9, and the comma and period follow
        // as 12 and 13.
        for (int k = 48; k <= 57; ++k) {
            TextModeEncoder.CHAR_MODES[2][k] = k - 48 + 2;
        }
        TextModeEncoder.CHAR_MODES[2][44] = 12;
        TextModeEncoder.CHAR_MODES[2][46] = 13;
        final int[] c3 = { 0, 32, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 27, 28, 29, 30, 31, 64, 92, 94, 95, 96, 124, 126, 127 };
        // The position in c3 becomes the code, so the byte at index n is encoded as n in mode 3.
        for (int n = 0; n < 28; ++n) {
            TextModeEncoder.CHAR_MODES[3][c3[n]] = n;
        }
        final int[] c2 = { 0, 13, 0, 0, 0, 0, 33, 39, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 58, 59, 60, 61, 62, 63, 91, 93, 123, 125 };
        for (int n2 = 0; n2 < 31; ++n2) {
            // Zero entries are skipped, so codes 2 to 5, which encode uses for the two-byte pairs,
            // belong to no single byte; index 1 holds 13, so a lone CR is code 1 here.
            if (c2[n2] > 0) {
                TextModeEncoder.CHAR_MODES[4][c2[n2]] = n2;
            }
        }
        // -1 marks mode pairs without a direct transition
        SHIFT_TABLE = new int[6][6];
        // Every entry starts at -1, so only the six pairs written below are non-negative; index 5
        // in either dimension is never set.
        for (final int[] row : TextModeEncoder.SHIFT_TABLE) {
            Arrays.fill(row, -1);
        }
        TextModeEncoder.SHIFT_TABLE[0][4] = 0;
        TextModeEncoder.SHIFT_TABLE[1][4] = 0;
        TextModeEncoder.SHIFT_TABLE[1][0] = 28;
        TextModeEncoder.SHIFT_TABLE[3][4] = 0;
        TextModeEncoder.SHIFT_TABLE[2][4] = 0;
        TextModeEncoder.SHIFT_TABLE[2][0] = 15;
    }
    
    public TextModeEncoder(final byte[] data) {
        this.data = data;
    }
    
    public final com.google.zxing.common.BitArray encode() {
        Collection advance = Collections.singletonList(EncodingState.INITIAL);
        int i = 0;
        // i steps by two when a pair is consumed; an empty array skips the loop, so the result
        // comes from the single INITIAL state.
        while (i < this.data.length) {
            byte b;
            // At the last byte the lookahead is 0, which matches no pair partner, so a trailing CR
            // or punctuation is encoded alone.
            if (i + 1 < this.data.length) {
                b = this.data[i + 1];
            }
            else {
                b = 0;
            }
            // CR LF, ". ", ", " and ": " are encoded as a single pair
            switch (this.data[i]) {
                case 13: {
                    byte b2 = 0;
                    if (b == 10) {
                        b2 = 2;
                    }
                    // For CR LF the pair code is 2; candidates are a withShift into mode 4 and,
                    // outside mode 4, a withLatch into it with that code, plus two single withChar
                    // steps when pending() is positive.
                    if (b2 > 0) {
                        final Collection<EncodingState> linkedList = new LinkedList<EncodingState>();
                        for (final EncodingState encodingState : (Collection<EncodingState>) advance) {
                            final EncodingState fork = encodingState.fork(i);
                            linkedList.add(fork.withShift(4, b2));
                            if (encodingState.mode() != 4) {
                                linkedList.add(fork.withLatch(4, b2));
                            }
                            if (b2 == 3 || b2 == 4) {
                                linkedList.add(fork.withShift(2, 16 - b2).withShift(2, 1));
                            }
                            if (encodingState.pending() > 0) {
                                linkedList.add(encodingState.withChar(i).withChar(i + 1));
                            }
                        }
                        advance = pruneStates(linkedList);
                        // This increment, with the loop's own, moves past both bytes of the pair.
                        ++i;
                        break;
                    }
                    advance = this.advance(advance, i);
                    break;
                }
                case 44: {
                    byte b3 = 0;
                    if (b == 32) {
                        b3 = 4;
                    }
                    if (b3 > 0) {
                        final Collection<EncodingState> linkedList = new LinkedList<EncodingState>();
                        for (final EncodingState encodingState : (Collection<EncodingState>) advance) {
                            final EncodingState fork = encodingState.fork(i);
                            linkedList.add(fork.withShift(4, b3));
                            if (encodingState.mode() != 4) {
                                linkedList.add(fork.withLatch(4, b3));
                            }
                            if (b3 == 3 || b3 == 4) {
                                // For ", " the code is 4, so the mode-2 alternative emits 16 - 4 =
                                // 12 and then 1, the codes CHAR_MODES[2] gives to ',' and the
                                // space.
                                linkedList.add(fork.withShift(2, 16 - b3).withShift(2, 1));
                            }
                            if (encodingState.pending() > 0) {
                                linkedList.add(encodingState.withChar(i).withChar(i + 1));
                            }
                        }
                        advance = pruneStates(linkedList);
                        ++i;
                        break;
                    }
                    advance = this.advance(advance, i);
                    break;
                }
                case 46: {
                    byte b4 = 0;
                    if (b == 32) {
                        b4 = 3;
                    }
                    if (b4 > 0) {
                        final Collection<EncodingState> linkedList = new LinkedList<EncodingState>();
                        for (final EncodingState encodingState : (Collection<EncodingState>) advance) {
                            final EncodingState fork = encodingState.fork(i);
                            linkedList.add(fork.withShift(4, b4));
                            if (encodingState.mode() != 4) {
                                linkedList.add(fork.withLatch(4, b4));
                            }
                            // Here 16 - 3 = 13 and 1, the mode-2 codes of '.' and the space.
                            if (b4 == 3 || b4 == 4) {
                                linkedList.add(fork.withShift(2, 16 - b4).withShift(2, 1));
                            }
                            if (encodingState.pending() > 0) {
                                linkedList.add(encodingState.withChar(i).withChar(i + 1));
                            }
                        }
                        advance = pruneStates(linkedList);
                        ++i;
                        break;
                    }
                    advance = this.advance(advance, i);
                    break;
                }
                case 58: {
                    byte b5 = 0;
                    if (b == 32) {
                        b5 = 5;
                    }
                    if (b5 > 0) {
                        final Collection<EncodingState> linkedList = new LinkedList<EncodingState>();
                        for (final EncodingState encodingState : (Collection<EncodingState>) advance) {
                            final EncodingState fork = encodingState.fork(i);
                            linkedList.add(fork.withShift(4, b5));
                            if (encodingState.mode() != 4) {
                                linkedList.add(fork.withLatch(4, b5));
                            }
                            if (b5 == 3 || b5 == 4) {
                                linkedList.add(fork.withShift(2, 16 - b5).withShift(2, 1));
                            }
                            if (encodingState.pending() > 0) {
                                linkedList.add(encodingState.withChar(i).withChar(i + 1));
                            }
                        }
                        advance = pruneStates(linkedList);
                        ++i;
                        break;
                    }
                    advance = this.advance(advance, i);
                    break;
                }
                default: {
                    advance = this.advance(advance, i);
                    break;
                }
            }
            ++i;
        }
        // Each step adds at least one candidate per state and pruning keeps at least one, so min
        // always has a state to choose from.
        return Collections.min((Collection<? extends EncodingState>)advance, new ItemOrderComparator(this)).toResult(this.data);
    }
    
    /**
     * Expands every current state by the byte at n and prunes the combined list once, so states
     * from different parents are compared with each other too.
     */
    private Collection advance(final Iterable iterable, final int n) {
        final Collection<EncodingState> linkedList = new LinkedList<EncodingState>();
        for (final EncodingState encodingState : (Iterable<EncodingState>) iterable) {
            this.addTransitions(encodingState, n, linkedList);
        }
        return pruneStates(linkedList);
    }
    
    private void addTransitions(final EncodingState encodingState, final int n, final Collection collection) {
        // Masking makes the byte unsigned, e.g. (byte) -56 becomes 200, so it indexes the
        // 256-column tables.
        final char c = (char)(this.data[n] & 0xFF);
        EncodingState fork = null;
        final int n2 = (TextModeEncoder.CHAR_MODES[encodingState.mode()][c] > 0) ? 1 : 0;
        for (int i = 0; i <= 4; ++i) {
            final int n3 = TextModeEncoder.CHAR_MODES[i][c];
            if (n3 > 0) {
                if (fork == null) {
                    fork = encodingState.fork(n);
                }
                // When the current mode already encodes the byte, only a shift into the current
                // mode itself or into mode 2 is offered; otherwise every mode that encodes it gets
                // a shift.
                if (n2 == 0 || i == encodingState.mode() || i == 2) {
                    collection.add(fork.withShift(i, n3));
                }
                // A latch needs both that the current mode cannot encode the byte and that
                // SHIFT_TABLE allows the pair; e.g. for 'a' from mode 0, SHIFT_TABLE[0][1] is -1,
                // so only the shift to mode 1 with code 2 is added.
                if (n2 == 0 && TextModeEncoder.SHIFT_TABLE[encodingState.mode()][i] >= 0) {
                    collection.add(fork.withLatch(i, n3));
                }
            }
        }
        // A state whose mode can encode the byte and has nothing pending therefore gets only the
        // transitions above.
        if (encodingState.pending() > 0 || TextModeEncoder.CHAR_MODES[encodingState.mode()][c] == 0) {
            collection.add(encodingState.withChar(n));
        }
    }
    
    // Keeps only the states that no other state dominates.
    private static Collection pruneStates(final Iterable iterable) {
        final List<EncodingState> linkedList = new LinkedList<EncodingState>();
        for (final EncodingState encodingState : (Iterable<EncodingState>) iterable) {
            boolean b = true;
            final Iterator<EncodingState> iterator2 = linkedList.iterator();
            while (iterator2.hasNext()) {
                final EncodingState encodingState2 = iterator2.next();
                // An incoming state is dropped at the first kept state that dominates it, and kept
                // states it dominates are removed as the scan reaches them, so no kept state
                // dominates another.
                if (encodingState2.dominates(encodingState)) {
                    b = false;
                    break;
                }
                if (encodingState.dominates(encodingState2)) {
                    iterator2.remove();
                }
            }
            if (b) {
                linkedList.add(encodingState);
            }
        }
        return linkedList;
    }
}
