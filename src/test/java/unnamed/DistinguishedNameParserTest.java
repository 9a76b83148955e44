package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import javax.security.auth.x500.X500Principal;

import org.junit.Test;

public class DistinguishedNameParserTest {

    @Test
    public void collectsEveryValueOfTheTypeAndDecodesEscapes() {
        DistinguishedNameParser parser =
                new DistinguishedNameParser(new X500Principal("CN=a.example.com, O=Acme\\, Inc., CN=b.example.com"));
        assertEquals(Arrays.asList("a.example.com", "b.example.com"), parser.getValues("cn"));
        assertEquals(Collections.singletonList("Acme, Inc."), parser.getValues("o"));
        assertEquals(Collections.emptyList(), parser.getValues("ou"));
    }
}
