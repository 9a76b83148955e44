package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The IN clause for a list of ids, and the 100-arg chunks that its callers bind. */
public class SqlUtilsTest {

    @Test
    public void buildsAnInClauseWithOnePlaceholderPerValue() {
        assertEquals("mid=?", SqlUtils.buildInClause("mid", new String[] {"u1"}));
        assertEquals("mid IN(?,?,?)", SqlUtils.buildInClause("mid", new String[] {"u1", "u2", "u3"}));
        assertNull(SqlUtils.buildInClause("mid", new String[0]));
    }

    @Test
    public void chunksArgsByHundredsAndCapsTheClauseToMatch() {
        String[] args = new String[250];
        for (int i = 0; i < args.length; i++) {
            args[i] = "u" + i;
        }
        String[][] chunks = SqlUtils.chunkArgs(args);
        assertEquals(3, chunks.length);
        assertEquals(100, chunks[0].length);
        assertEquals(50, chunks[2].length);
        assertEquals("u100", chunks[1][0]);
        assertEquals("u249", chunks[2][49]);
        String clause = SqlUtils.buildInClause("mid", args);
        assertEquals(100, clause.length() - clause.replace("?", "").length());
        assertEquals(0, SqlUtils.chunkArgs(new String[0]).length);
    }
}
