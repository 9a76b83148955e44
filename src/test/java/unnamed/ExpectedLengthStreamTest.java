package unnamed;

import static org.junit.Assert.assertEquals;

import java.net.URL;

import org.junit.Test;

/** A web resource streamed to the page: the reader's stream ends when the expected length has arrived. */
public class ExpectedLengthStreamTest {

    @Test
    public void endsTheReadersStreamOnceTheWholeLengthIsFlushed() throws Exception {
        ExpectedLengthStream pipe = new ExpectedLengthStream(new URL("https://example.com/a.js"));
        PipeInputStream reader = new PipeInputStream(pipe);
        pipe.setExpectedLength(4);
        pipe.write(new byte[] {1, 2, 3}, 0, 3);
        pipe.flush();
        byte[] got = new byte[8];
        assertEquals(3, reader.read(got, 0, 8));
        pipe.write(4);
        pipe.flush();
        assertEquals(4, reader.read());
        assertEquals(-1, reader.read());
    }

    @Test
    public void withoutAKnownLengthOnlyCloseEndsIt() throws Exception {
        ExpectedLengthStream pipe = new ExpectedLengthStream(new URL("https://example.com/a.js"));
        PipeInputStream reader = new PipeInputStream(pipe);
        pipe.write(new byte[] {1, 2}, 0, 2);
        pipe.flush();
        pipe.write(3);
        assertEquals(3, reader.read(new byte[8], 0, 8));
        pipe.close();
        assertEquals(-1, reader.read());
    }
}
