package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Listeners per transfer id: a value once a key when asked, removal from every key, empty keys dropped. */
public class ListValueMapTest {

    @Test
    public void keepsAValueOnceAKeyWithoutDuplicates() {
        ListValueMap map = new ListValueMap(false);
        assertFalse(map.putValue("obj1", "a"));
        assertTrue(map.putValue("obj1", "a"));
        assertFalse(map.addValue("obj1", "a"));
        assertTrue(map.addValue("obj1", "b"));
        assertEquals("[a, b]", map.getValues("obj1").toString());
        assertNull(map.getValues("obj2"));
    }

    @Test
    public void keepsRepeatsWhenDuplicatesAreAllowed() {
        ListValueMap map = new ListValueMap();
        map.putValue("obj1", "a");
        assertTrue(map.addValue("obj1", "a"));
        assertEquals("[a, a]", map.getValues("obj1").toString());
    }

    @Test
    public void removesAValueFromEveryKeyAndDropsEmptiedKeys() {
        ListValueMap map = new ListValueMap(false);
        map.putValue("obj1", "a");
        map.putValue("obj2", "a");
        map.putValue("obj2", "b");
        assertTrue(map.removeValue("a"));
        assertFalse(map.removeValue("a"));
        assertNull(map.getValues("obj1"));
        assertEquals("[b]", map.removeValues("obj2").toString());
        assertNull(map.removeValues("obj2"));
    }
}
