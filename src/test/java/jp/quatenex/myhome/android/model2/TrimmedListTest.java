package jp.quatenex.myhome.android.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A post's recent comments as the timeline shows them: the last two, newest first, with more to load. */
@RunWith(RobolectricTestRunner.class)
public class TrimmedListTest {

    @Test
    public void keepsTheLastTwoNewestFirstAndTellsThereIsMore() {
        TrimmedList comments = new TrimmedList();
        comments.addAll(Arrays.asList("a", "b", "c"));
        comments.total = 7;
        TrimmedList shown = TrimmedList.lastTwo(comments);
        assertEquals(Arrays.asList("c", "b"), shown);
        assertTrue(shown.hasMore);
        assertEquals(7, shown.total);
    }

    @Test
    public void aShortListIsKeptWhole() {
        TrimmedList comments = new TrimmedList();
        comments.add("a");
        TrimmedList shown = TrimmedList.lastTwo(comments);
        assertEquals(Arrays.asList("a"), shown);
        assertFalse(shown.hasMore);
        assertTrue(TrimmedList.lastTwo(null).isEmpty());
    }
}
