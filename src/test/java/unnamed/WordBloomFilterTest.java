package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The dictionary filter: words added are found, and its bytes load back into an equal filter. */
public class WordBloomFilterTest {

    @Test
    public void findsAddedWordsAndSurvivesASaveAndLoad() {
        WordBloomFilter filter = new WordBloomFilter();
        filter.addWord("hello");
        filter.addWord("sticker");
        assertTrue(filter.containsWord("hello"));
        assertTrue(filter.containsWord("sticker"));
        assertFalse(filter.containsWord("goodbye"));

        byte[] bytes = filter.toBytes();
        assertEquals(4096, bytes.length);
        WordBloomFilter loaded = new WordBloomFilter();
        loaded.loadFromBytes(bytes);
        assertTrue(loaded.containsWord("hello"));
        assertTrue(loaded.containsWord("sticker"));
        assertFalse(loaded.containsWord("goodbye"));
        assertArrayEquals(bytes, loaded.toBytes());
    }

    @Test
    public void emptyWordsAreNeverAddedNorFound() {
        WordBloomFilter filter = new WordBloomFilter();
        filter.addWord("");
        filter.addWord(null);
        assertFalse(filter.containsWord(""));
        assertFalse(filter.containsWord(null));
        assertArrayEquals(new byte[4096], filter.toBytes());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesDataOfAnotherSize() {
        new WordBloomFilter().loadFromBytes(new byte[100]);
    }
}
