package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The album server's yes/no replies (album and photo deletes) and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class BooleanResultParserTest {

    private static Object parse(String reply) {
        BooleanResultParser parser = new BooleanResultParser();
        parser.setJson(reply);
        parser.parse();
        return parser.getResult();
    }

    @Test
    public void readsTheResult() {
        assertEquals(Boolean.TRUE, parse("{\"code\":0,\"result\":true}"));
        assertEquals(Boolean.FALSE, parse("{\"code\":0,\"result\":false}"));
    }

    @Test
    public void refusalCarriesTheServersCode() {
        try {
            parse("{\"code\":30105,\"message\":\"album deleted\",\"result\":null}");
            fail();
        } catch (AlbumApiException e) {
            assertEquals(30105, e.code);
            assertEquals("album deleted", e.getMessage());
        }
    }
}
