package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A double tap on one button acts once; another button or a later tap acts. */
public class ClickDebouncerTest {

    @Test
    public void refusesTheSameButtonWithinHalfASecond() throws Exception {
        assertTrue(ClickDebouncer.isNewClickId(1));
        assertFalse(ClickDebouncer.isNewClickId(1));
        assertTrue(ClickDebouncer.isNewClickId(2));
        assertTrue(ClickDebouncer.isNewClickId(1));
        ClickDebouncer.lastClickTime -= 600L;
        assertTrue(ClickDebouncer.isNewClickId(1));
        assertTrue(ClickDebouncer.isNewClickView(null));
    }
}
